/*
 * Forwards every call made on a proxy to the held handler by finding the called method again, by
 * declaring-type name, method name and parameter types, in the class loader of
 * MatroskaElementHandler and invoking it reflectively; errors thrown by the target propagate
 * unwrapped.
 */
package app.nav.base;

import app.matroska.MatroskaElementHandler;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DelegatingInvocationHandler implements InvocationHandler {
	public final MatroskaElementHandler delegate;

	public DelegatingInvocationHandler(MatroskaElementHandler delegate) {
		this.delegate = delegate;
	}

	@Override
	public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		MatroskaElementHandler handler = delegate;

		ClassLoader handlerClassloader = MatroskaElementHandler.class.getClassLoader();
		try {
			// Resolves the declaring type again through the delegate's class loader
			Class<?> c = Class.forName(method.getDeclaringClass().getName(), true, handlerClassloader);
			Class<?>[] paramTypes = method.getParameterTypes();
			// getDeclaredMethod finds only methods declared on that exact class, so an inherited
			// one raises NoSuchMethodException, which the last catch wraps.
			Method m = c.getDeclaredMethod(method.getName(), paramTypes);
			return m.invoke(handler, args);
		} catch (InvocationTargetException e) {
			// Unwrap the exception
			throw e.getTargetException();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Reflection failed for method " + method, e);
		}
	}
}
