/*
 * Renders each list-based choice tag over a small item list through TagPage and compares the exact
 * HTML. The tags covered are the select variants, the multiple selects, the radio and checkbox
 * lists, and the tab selector. The tests pin down how the current value marks an option, and that
 * a value missing from the list is appended as an extra selected entry. They also check that
 * option text is HTML-escaped, and which wrapper markup each numbered variant adds around the same
 * options.
 */
package com.pellenix.susd.tag;

import static org.junit.Assert.*;

import com.pellenix.susd.tag.control.*;
import com.pellenix.susd.tag.data.ItemData;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ChoiceTagsTest {
	/**
	 * Shared items; the second label contains angle brackets, so every test can check that labels
	 * come out as &lt;Two&gt;.
	 */
	static final List<ItemData> ITEMS = Arrays.asList(new ItemData("1", "One"), new ItemData("2", "<Two>"));

	@Test
	public void selectMarksFieldValueAndAppendsUnknownValue() throws Exception {
		// control sets only id and name. With a null name, as in the second select below, the name
		// attribute is left out of the output.
		SelectTag select = InputTagsTest.control(new SelectTag(), "s", "n");
		select.setList(ITEMS);
		select.setFieldvalue("2");
		assertEquals("<span><select id=\"s\" name=\"n\"><option value=\"1\">One</option><option value=\"2\" selected>&lt;Two&gt;</option>"
				+ "</select></span>", TagPage.render(select));
		select = InputTagsTest.control(new SelectTag(), "s", null);
		select.setList(ITEMS);
		// Value 9 matches no item, so an extra option is appended after the list, using the value
		// itself as its text and marked selected.
		select.setFieldvalue("9");
		assertTrue(TagPage.render(select).endsWith("<option value=\"2\">&lt;Two&gt;</option><option value=\"9\" selected>9</option></select></span>"));
	}

	@Test
	public void select2ComboboxAndMatchingByText() throws Exception {
		SelectTag2 combo = InputTagsTest.control(new SelectTag2(), "s", null);
		// In combobox mode the select is wrapped in the autocomplete cover, followed by a text
		// input showing fieldtext. The unknown value 9 is appended with the text Nine as its
		// label, and the style goes on the text input, not on the select.
		combo.setType("combobox");
		combo.setList(ITEMS);
		combo.setFieldvalue("9");
		combo.setFieldtext("Nine");
		combo.setExists(true);
		combo.setStyle("w:1");
		assertEquals("<div class='inputCover autoCompleteInput combobox'><div class='inputCoverCnt'><select id=\"s\">"
				+ "<option value=\"1\">One</option><option value=\"2\">&lt;Two&gt;</option><option value=\"9\" selected>Nine</option>"
				+ "</select><input value=\"Nine\" style=\"w:1\"/><s class='iconAutoComplete'></s></div></div>", TagPage.render(combo));
		SelectTag2 byText = InputTagsTest.control(new SelectTag2(), "s", null);
		byText.setList(ITEMS);
		// Only fieldtext is set, so selection is made by item text: One marks the option whose
		// value is 1. Being disabled adds the readonly class to the cover and a disabled attribute
		// to the select.
		byText.setFieldtext("One");
		byText.setDisabled(true);
		assertEquals("<div class='selectCover readonly'><div class='selectCoverCnt'><select id=\"s\" disabled=\"true\">"
				+ "<option value=\"1\" selected>One</option><option value=\"2\">&lt;Two&gt;</option></select></div></div>", TagPage.render(byText));
		// SelectTag3 writes the bare select with no cover divs or span.
		SelectTag3 three = InputTagsTest.control(new SelectTag3(), "s", null);
		three.setList(ITEMS);
		three.setFieldvalue("1");
		assertEquals("<select id=\"s\"><option value=\"1\" selected>One</option><option value=\"2\">&lt;Two&gt;</option></select>",
				TagPage.render(three));
	}

	@Test
	public void multipleSelectsMarkEachValue() throws Exception {
		MultipleSelectTag one = InputTagsTest.control(new MultipleSelectTag(), "m", "n");
		one.setList(ITEMS);
		// Values are compared as text, so the Integer 2 matches the item "2". The unmatched "x" is
		// appended as a selected option labelled x.
		one.setFieldvalue(Arrays.<Object>asList(2, "x"));
		one.setSize(3);
		assertEquals("<span><select multiple id=\"m\" name=\"n\" size=\"3\"><option value=\"1\">One</option>"
				+ "<option value=\"2\" selected>&lt;Two&gt;</option><option value=\"x\" selected>x</option></select></span>",
				TagPage.render(one));
		MultipleSelectTag2 two = InputTagsTest.control(new MultipleSelectTag2(), "m", null);
		two.setList(ITEMS);
		// The validate value is written on both the cover div and the select, and the required
		// marker span follows the cover.
		two.setValidate("*");
		assertEquals("<div class='selectCover selectMul' validate=\"*\"><div class='selectCoverCnt'><select multiple id=\"m\" validate=\"*\">"
				+ "<option value=\"1\">One</option><option value=\"2\">&lt;Two&gt;</option></select></div></div><span class='required'>*</span>",
				TagPage.render(two));
	}

	@Test
	public void radioListsCheckValueNumberIdsAndBreakRows() throws Exception {
		RadioListTag one = InputTagsTest.control(new RadioListTag(), "r", "g");
		one.setList(ITEMS);
		one.setFieldvalue("2");
		one.setValidate("*");
		// Ids are the tag id plus the zero-based item index, giving r0 and r1. With cols 1 a line
		// break follows every label except the last. The validate attribute appears only on the
		// first input, and the marker closes the span.
		one.setCols(1);
		assertEquals("<span><input type=\"radio\" name=\"g\" validate=\"*\" id=\"r0\" value=\"1\"/><label for=\"r0\">One</label><br/>"
				+ "<input type=\"radio\" name=\"g\" id=\"r1\" value=\"2\" checked/><label for=\"r1\">&lt;Two&gt;</label><em>*</em></span>",
				TagPage.render(one));
		RadioListTag2 two = InputTagsTest.control(new RadioListTag2(), "r", "g");
		two.setList(ITEMS);
		// Value 9 is not in the list, so a third radio r2 is appended with label 9 and checked.
		// The label G is written before the container and copied into vmsg.
		two.setFieldvalue("9");
		two.setValidate("*");
		two.setLabel("G");
		assertEquals("<label>G</label><div class='radioContainer ' id='r' validate=\"*\" vmsg=\"G\">"
				+ "<input type=\"radio\" name=\"g\" id=\"r0\" value=\"1\"/><label for=\"r0\">One</label>"
				+ "<input type=\"radio\" name=\"g\" id=\"r1\" value=\"2\"/><label for=\"r1\">&lt;Two&gt;</label>"
				+ "<input type=\"radio\" name=\"g\" id=\"r2\" value=\"9\" checked/><label for=\"r2\">9</label>"
				+ "<span class='required'>*</span></div>", TagPage.render(two));
		RadioListTag3 three = InputTagsTest.control(new RadioListTag3(), "r", "g");
		three.setList(ITEMS);
		three.setFieldvalue("1");
		// labelstyle becomes a style attribute on the label, and value 1 checks the first radio.
		three.setLabelstyle("w");
		three.setLabel("G");
		assertTrue(TagPage.render(three).startsWith("<label style='w'>G</label><div class='radioContainer ' id='r'>"
				+ "<input type=\"radio\" name=\"g\" id=\"r0\" value=\"1\" checked/>"));
	}

	@Test
	public void checkboxListsCheckEveryValue() throws Exception {
		List<ItemData> items = Arrays.asList(new ItemData("1", "One"), new ItemData("2", "Two"));
		CheckboxListTag one = InputTagsTest.control(new CheckboxListTag(), "c", "g");
		one.setList(items);
		// Every value in the collection is checked: "1" matches the first item, and the unknown
		// "x" is appended as c2, checked.
		one.setFieldvalue(Arrays.<Object>asList("1", "x"));
		one.setValidate("*");
		assertEquals("<span><input type=\"checkbox\" name=\"g\" validate=\"*\" id=\"c0\" value=\"1\" checked/><label for=\"c0\">One</label>"
				+ "<input type=\"checkbox\" name=\"g\" id=\"c1\" value=\"2\"/><label for=\"c1\">Two</label>"
				+ "<input type=\"checkbox\" name=\"g\" id=\"c2\" value=\"x\" checked/><label for=\"c2\">x</label><em>*</em></span>",
				TagPage.render(one));
		CheckboxListTag marked = InputTagsTest.control(new CheckboxListTag(), "c", null);
		marked.setList(ITEMS);
		// An appended value is escaped like item labels: <b> follows the two items as c2 with the
		// label &lt;b&gt;.
		marked.setFieldvalue(Arrays.<Object>asList("<b>"));
		String html = TagPage.render(marked);
		assertTrue(html, html.contains("<label for=\"c1\">&lt;Two&gt;</label>") && html.contains("<label for=\"c2\">&lt;b&gt;</label>"));
		CheckboxListTag2 two = InputTagsTest.control(new CheckboxListTag2(), "c", "g");
		two.setList(items);
		two.setFieldvalue(Arrays.<Object>asList("2"));
		// With cols 1 a line break separates the two checkboxes; only "2" is in the value list, so
		// only c1 is checked.
		two.setCols(1);
		assertEquals("<div class='checkboxContainer ' id='c'><input type=\"checkbox\" name=\"g\" id=\"c0\" value=\"1\"/><label for=\"c0\">One</label>"
				+ "<br/><input type=\"checkbox\" name=\"g\" id=\"c1\" value=\"2\" checked/><label for=\"c1\">Two</label></div>",
				TagPage.render(two));
		CheckboxListTag3 three = InputTagsTest.control(new CheckboxListTag3(), "c", "g");
		three.setList(items);
		three.setValidate("*");
		// css is added to the container class after a space; without css the class keeps a
		// trailing space, as in the other containers above.
		three.setCss("w");
		assertTrue(TagPage.render(three).startsWith("<div class='checkboxContainer w' id='c' validate=\"*\"><input type=\"checkbox\" name=\"g\" id=\"c0\""));
	}

	@Test
	public void tabSelectMarksSelectedTab() throws Exception {
		TabSelectTag tab = InputTagsTest.control(new TabSelectTag(), "t", "n");
		tab.setList(ITEMS);
		tab.setFieldvalue("2");
		tab.setCss("big");
		tab.setOnchange("c()");
		// Each tab calls tagSelect with its item value, and the tab matching the field value gets
		// class select. The tag's id, name, value and onchange go on the hidden input after the
		// list, not on the list itself.
		assertEquals("<ul class=\"nav big\"><li onclick=\"tagSelect(this,'1')\"><a href=\"#\">One</a></li>"
				+ "<li onclick=\"tagSelect(this,'2')\" class=\"select\"><a href=\"#\">&lt;Two&gt;</a></li><div class=\"clear\"></div></ul>"
				+ "<input type=\"hidden\"  id=\"t\" name=\"n\" value=\"2\" onchange=\"c()\"/>", TagPage.render(tab));
	}
}
