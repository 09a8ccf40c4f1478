/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Calls the target's method of the given name, private ones included, with (sender, event). */
public class EventHandler {

	private final Object target;
	private final Method method;

	public EventHandler(Object target, String name) {
		this.target = target;
		Method found = null;
		for (Class<?> k = target.getClass(); found == null; k = k.getSuperclass()) {
			for (Method m : k.getDeclaredMethods()) {
				if (m.getName().equals(name) && m.getParameterCount() == 2) found = m;
			}
		}
		found.setAccessible(true);
		method = found;
	}

	public void invoke(Object sender, Event e) {
		try {
			method.invoke(target, sender, e);
		} catch (InvocationTargetException x) {
			if (x.getCause() instanceof RuntimeException) throw (RuntimeException) x.getCause();
			if (x.getCause() instanceof Error) throw (Error) x.getCause();
			throw new IllegalStateException(x.getCause());
		} catch (IllegalAccessException x) {
			throw new IllegalStateException(x);
		}
	}
}
