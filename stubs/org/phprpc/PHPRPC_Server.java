/*
 * Stand-in for the PHPRPC for Java server side (not served on Maven Central): a servlet that runs
 * the calls PHPRPC_Client posts on the public methods of the object getService gives, and answers
 * the result or the error it threw.
 */
package org.phprpc;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class PHPRPC_Server extends HttpServlet {
	private static final long serialVersionUID = 1L;

	/** The object whose public methods serve this request. */
	protected abstract Object getService(HttpServletRequest request);

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		Object target = getService(req);
		boolean ok = true;
		Object value;
		try {
			ObjectInputStream in = new ObjectInputStream(req.getInputStream());
			String name = (String) in.readObject();
			String[] typeNames = (String[]) in.readObject();
			Object[] args = (Object[]) in.readObject();
			Class<?>[] types = new Class<?>[typeNames.length];
			for (int i = 0; i < types.length; i++) {
				types[i] = typeOf(typeNames[i]);
			}
			Method m = target.getClass().getMethod(name, types);
			m.setAccessible(true);
			value = m.invoke(target, args);
		} catch (InvocationTargetException e) {
			ok = false;
			value = e.getCause();
		} catch (Exception e) {
			ok = false;
			value = e;
		}
		resp.setContentType("application/x-java-serialized-object");
		ObjectOutputStream out = new ObjectOutputStream(resp.getOutputStream());
		out.writeBoolean(ok);
		out.writeObject(value);
		out.close();
	}

	private static Class<?> typeOf(String name) throws ClassNotFoundException {
		if ("boolean".equals(name)) return boolean.class;
		if ("int".equals(name)) return int.class;
		if ("long".equals(name)) return long.class;
		return Class.forName(name);
	}
}
