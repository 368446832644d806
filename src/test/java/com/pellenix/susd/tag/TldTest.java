/*
 * Checks the tag library descriptor against the compiled classes. Every declared tag class must
 * load and every tag name must be unique. Each declared attribute must have a bean setter and
 * accept runtime expressions. The set of declared classes must equal the set of concrete Tag
 * classes that collect finds under target/classes.
 */
package com.pellenix.susd.tag;

import static org.junit.Assert.*;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.jsp.tagext.Tag;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TldTest {

	/**
	 * Searches all descendants in document order and takes the first match, so for a tag it finds
	 * the tag's own name only if that comes before its attribute elements; with no match, item(0)
	 * is null and this throws.
	 */
	private static String text(Element e, String name) {
		return e.getElementsByTagName(name).item(0).getTextContent().trim();
	}

	@Test
	public void declaresEveryTagClassWithSettersForItsAttributes() throws Exception {
		Document tld = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(getClass().getResourceAsStream("/META-INF/susd.tld"));
		assertEquals("http://pellenix.com/susd", text(tld.getDocumentElement(), "uri"));
		Set<String> declared = new HashSet<String>();
		Set<String> names = new HashSet<String>();
		NodeList tags = tld.getElementsByTagName("tag");
		for (int i = 0; i < tags.getLength(); i++) {
			Element tag = (Element) tags.item(i);
			Class<?> cls = Class.forName(text(tag, "tag-class"));
			// add returns false for a name already seen, so a duplicate tag name fails the test.
			assertTrue(names.add(text(tag, "name")));
			declared.add(cls.getName());
			Set<String> writable = new HashSet<String>();
			// Introspector also reports inherited setters, so an attribute may be backed by a
			// setter in a superclass.
			for (PropertyDescriptor pd : Introspector.getBeanInfo(cls).getPropertyDescriptors()) {
				if (pd.getWriteMethod() != null) {
					writable.add(pd.getName());
				}
			}
			NodeList attrs = tag.getElementsByTagName("attribute");
			for (int j = 0; j < attrs.getLength(); j++) {
				String attr = text((Element) attrs.item(j), "name");
				assertTrue(cls.getSimpleName() + "." + attr, writable.contains(attr));
				assertEquals("true", text((Element) attrs.item(j), "rtexprvalue"));
			}
		}
		Set<String> concrete = new HashSet<String>();
		// The path is relative to the working directory, so the test expects to run from the
		// project root after compilation.
		collect(new File("target/classes/com/pellenix/susd/tag"), "com.pellenix.susd.tag", concrete);
		// Pins the count, so a tag dropped from both the scan and the descriptor still fails the
		// test.
		assertEquals(50, concrete.size());
		assertEquals(concrete, declared);
	}

	private static void collect(File dir, String pkg, Set<String> out) throws Exception {
		// listFiles gives null when the directory does not exist, which throws here.
		for (File f : dir.listFiles()) {
			if (f.isDirectory()) {
				collect(f, pkg + "." + f.getName(), out);
			} else if (f.getName().endsWith(".class") && !f.getName().contains("$")) {
				Class<?> cls = Class.forName(pkg + "." + f.getName().replace(".class", ""));
				if (Tag.class.isAssignableFrom(cls) && !Modifier.isAbstract(cls.getModifiers())) {
					out.add(cls.getName());
				}
			}
		}
	}
}
