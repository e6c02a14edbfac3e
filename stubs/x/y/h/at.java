package x.y.h;

/**
 * Stand-in of the ad SDK core: loads a class by name and invokes its methods by name.
 */
public class at {
	public static Class a(String className) throws ClassNotFoundException {
		return Class.forName(className);
	}

	/** invokes a static method */
	public static Object a(String className, String methodName, Class[] parameterTypes, Object[] args)
			throws Exception {
		return a(a(className), methodName, parameterTypes, null, args);
	}

	/** invokes a method of obj, or a static one where obj is null */
	public static Object a(Class cls, String methodName, Class[] parameterTypes, Object obj, Object[] args)
			throws Exception {
		return cls.getMethod(methodName, parameterTypes).invoke(obj, args);
	}
}
