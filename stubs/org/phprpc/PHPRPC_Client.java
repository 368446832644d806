/*
 * Stand-in for the PHPRPC for Java client (not served on Maven Central). Each call on the proxy is
 * an HTTP POST to the service URL carrying, by Java serialization, the method name, its parameter
 * type names and the arguments; a user and password go as HTTP Basic auth. PHPRPC_Server answers.
 */
package org.phprpc;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;

public class PHPRPC_Client {

	public Object useService(String url, Class<?> type) {
		return useService(url, null, null, type);
	}

	public Object useService(final String url, final String user, final String password,
			Class<?> type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						return call(url, user, password, method, args);
					}
				});
	}

	private Object call(String url, String user, String password, Method method, Object[] args)
			throws Throwable {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-java-serialized-object");
		if (user != null) {
			String token = user + ":" + (password == null ? "" : password);
			conn.setRequestProperty("Authorization",
					"Basic " + Base64.getEncoder().encodeToString(token.getBytes("UTF-8")));
		}
		Class<?>[] types = method.getParameterTypes();
		String[] typeNames = new String[types.length];
		for (int i = 0; i < types.length; i++) {
			typeNames[i] = types[i].getName();
		}
		ObjectOutputStream out = new ObjectOutputStream(conn.getOutputStream());
		out.writeObject(method.getName());
		out.writeObject(typeNames);
		out.writeObject(args == null ? new Object[0] : args);
		out.close();
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IllegalStateException(url + " answered " + conn.getResponseCode());
		}
		ObjectInputStream in = new ObjectInputStream(conn.getInputStream());
		try {
			boolean ok = in.readBoolean();
			Object value = in.readObject();
			if (!ok) {
				throw (Throwable) value;
			}
			return value;
		} finally {
			in.close();
		}
	}
}
