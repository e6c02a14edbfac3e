#!/usr/bin/env python3
# Stand-in of the app's server, on this machine: it answers only what the app's code asks,
# GET app/getNewRecomms.do?token=&expertIds=, with the JSON array of the recommendations in recomms.json
# (beside this file) of the listed experts that this token has not been sent yet.
# Usage: python3 stubs/server.py [port]   (the port defaults to 8080)
import json, os, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "recomms.json"), encoding="utf-8") as f:
    RECOMMS = json.load(f)
SENT = {}  # token -> indexes of the recommendations already sent to it


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        if url.path != "/app/getNewRecomms.do":
            self.send_error(404)
            return
        query = parse_qs(url.query)
        token = query.get("token", [""])[0]
        experts = {e for e in query.get("expertIds", [""])[0].split(",") if e}
        sent = SENT.setdefault(token, set())
        new = [i for i, r in enumerate(RECOMMS) if str(r["expertId"]) in experts and i not in sent]
        sent.update(new)
        body = json.dumps([RECOMMS[i] for i in new], ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    ThreadingHTTPServer(("localhost", port), Handler).serve_forever()
