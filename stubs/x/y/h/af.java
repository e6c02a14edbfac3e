package x.y.h;

/**
 * Stand-in of the ad SDK core: the names of the ad implementation's classes and methods. Each name is the
 * letter of its own method; the stand-in implementation (b, c) is named by them.
 */
public class af {
	public static String a() {
		return "a";
	}

	public static String b() {
		return "b";
	}

	public static String c() {
		return "c";
	}

	public static String h() {
		return "h";
	}

	public static String i() {
		return "i";
	}

	public static String j() {
		return "j";
	}

	public static String k() {
		return "k";
	}

	public static String l() {
		return "l";
	}

	public static String m() {
		return "m";
	}

	public static String n() {
		return "n";
	}

	public static String o() {
		return "o";
	}

	public static String p() {
		return "p";
	}

	public static String q() {
		return "q";
	}

	public static String r() {
		return "r";
	}

	public static String s() {
		return "s";
	}

	public static String t() {
		return "t";
	}

	public static String u() {
		return "u";
	}

	public static String v() {
		return "v";
	}

	public static String w() {
		return "w";
	}

	public static String x() {
		return "x";
	}

	public static String y() {
		return "y";
	}

	public static String z() {
		return "z";
	}

	public static String A() {
		return "A";
	}

	public static String B() {
		return "B";
	}
}
