/*
 * Runs each ApiService endpoint against a MockWebServer bound to SERVER_URL's port. It checks the
 * path, query or multipart body each call sent and the value it yielded. The singleton's base URL
 * is fixed, so the server must take that exact port; with the default SERVER_URL that is 8080.
 * Each call enqueues exactly one response, which keeps requests and responses paired in order.
 */
package com.meltelix.gendan.gdapp.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meltelix.gendan.gdapp.services.ApiService;

import io.reactivex.Observable;

import java.net.URI;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start(URI.create(ApiManager.SERVER_URL).getPort());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** the request that the call sent, once it yielded `expected` from `body` */
    private RecordedRequest call(Observable<?> call, String body, Object expected) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        assertEquals(expected, call.blockingFirst());
        return server.takeRequest();
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Test
    public void eachCallSendsItsParametersAndYieldsTheBody() throws Exception {
        ApiService api = ApiManager.getInstance();
        // Gson parses the JSON number into the Double 1.0, so the expected map holds 1.0 rather
        // than the integer 1.
        assertEquals("/demo?value=v", call(api.Test("v"), "{\"n\":1}", Collections.singletonMap("n", 1.0)).getPath());
        assertEquals("/app/changeSApp.do?clientType=android&channelId=c1&curr=1.0",
                call(api.entryPoint("android", "c1", "1.0"), "entry", "entry").getPath());
        assertEquals("/app/upgradeApp.do?curr=1.0", call(api.checkUpdate("1.0"), "update", "update").getPath());
        // Only the expertIds value is checked here: the comma-separated "1,2" must arrive as a
        // single parameter.
        assertEquals("1,2", call(api.getMessage("tk", "1,2"), "[]", "[]").getRequestUrl().queryParameter("expertIds"));
        assertEquals("/app/getAttentions.do?token=tk", call(api.getMyFocus("tk"), "focus", "focus").getPath());

        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "head.png", text("PNGDATA"));
        RecordedRequest upload = call(api.upLoadFile(file, text("tk"), text("head")), "uploaded", "uploaded");
        assertEquals("POST /gduser/uploadMemberIcon.do HTTP/1.1", upload.getRequestLine());
        String form = upload.getBody().readUtf8();
        assertTrue(form, form.contains("filename=\"head.png\"") && form.contains("PNGDATA"));
        // "head\r\n" is the type part's value followed by the CRLF that ends each multipart part.
        assertTrue(form, form.contains("name=\"token\"") && form.contains("name=\"type\"") && form.contains("head\r\n"));
    }

    @Test
    public void aServerErrorReachesOnError() {
        // A 500 status makes Retrofit's RxJava adapter signal HttpException through onError;
        // awaitDone caps the wait at 5 seconds.
        server.enqueue(new MockResponse().setResponseCode(500));
        ApiManager.getInstance().getMyFocus("tk").test().awaitDone(5, TimeUnit.SECONDS).assertError(HttpException.class);
    }
}
