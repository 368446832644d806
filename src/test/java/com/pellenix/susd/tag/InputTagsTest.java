/*
 * Tests the single-field control tags, configured through control() and rendered alone or with a
 * fixed body. Each case is compared with exact HTML, covering labels, validate and vmsg
 * attributes, escaped values, required markers and type-specific scripts. The numbered variants of
 * a tag are set up the same way, and the expected output shows the different wrapper each one
 * writes. Upload tags embed a random file name prefix, so their output is matched with regular
 * expressions.
 */
package com.pellenix.susd.tag;

import static org.junit.Assert.*;

import com.pellenix.susd.common.db.User;
import com.pellenix.susd.tag.control.*;

import org.junit.Test;

public class InputTagsTest {

	/**
	 * Sets only id and name and returns the same object with its own type, so setters of the
	 * subclass can follow. The choice tag tests also use it.
	 */
	static <T extends ControlTag> T control(T tag, String id, String name) {
		tag.setId(id);
		tag.setName(name);
		return tag;
	}

	@Test
	public void inputWritesLabelEscapedValueAndRequiredMark() throws Exception {
		InputTag input = control(new InputTag(), "n", "name");
		input.setLabel("Name");
		input.setValidate("*required");
		// Quotes in the value are written as &quot;, the label is copied into vmsg, and with
		// validate set an <em>*</em> marker follows the input.
		input.setFieldvalue("a \"b\"");
		input.setTabindex(2);
		assertEquals("<span><label>Name</label><input type=\"text\" id=\"n\" name=\"name\" validate=\"*required\" vmsg=\"Name\""
				+ " tabindex=\"2\" value=\"a &quot;b&quot;\"/><em>*</em></span>", TagPage.render(input));
	}

	@Test
	public void valueIsReadFromBeanPropertyNamedByName() throws Exception {
		User user = new User();
		user.setAge(31);
		HiddenTag hidden = control(new HiddenTag(), "h", "age");
		// When the field value is a bean and a name is set, the value is read from the bean
		// property with that name: age yields 31.
		hidden.setFieldvalue(user);
		assertEquals("<input type=\"hidden\" id=\"h\" name=\"age\" value=\"31\"/>", TagPage.render(hidden));
		HiddenTag plain = control(new HiddenTag(), "h", null);
		// With no name, a plain value is written as it is and no name attribute appears.
		plain.setFieldvalue(7);
		assertEquals("<input type=\"hidden\" id=\"h\" value=\"7\"/>", TagPage.render(plain));
	}

	@Test
	public void input2Autocomplete() throws Exception {
		InputTag2 input = control(new InputTag2(), "a", "city");
		// AUTO selects the autocomplete layout. The value, validate and vmsg go on a hidden input,
		// while the escaped display text and onchange go on a visible text input.
		input.setType("AUTO");
		input.setLabel("City");
		input.setCss("w");
		input.setValidate("*");
		input.setFieldvalue("BJ");
		input.setFielddisplay("Bei\"jing");
		input.setOnchange("c()");
		assertEquals("<label for='a'>City</label><div class='inputCover autoCompleteInput w'><div class='inputCoverCnt'>"
				+ "<input type='hidden' id=\"a\" name=\"city\" value=\"BJ\" validate=\"*\" vmsg=\"City\"/>"
				+ "<input type='text' onchange=\"c()\" value=\"Bei&quot;jing\"/><s class='iconAutoComplete'></s></div></div>"
				+ "<span class='required'>*</span>", TagPage.render(input));
	}

	@Test
	public void input2DateTextareaAndIcons() throws Exception {
		InputTag2 date = control(new InputTag2(), "d", "day");
		date.setType("datetime");
		date.setOnfocus("f()");
		// The datetime type uses a date-and-time format. The user's onfocus code runs before the
		// datepicker init, which receives defaultvalue as its second argument. readonly adds a
		// readonly class to the cover.
		date.setDefaultvalue("now");
		date.setReadonly(true);
		assertEquals("<div class='inputCover datePickerInput readonly'><div class='inputCoverCnt'><input type='text' id=\"d\" name=\"day\""
				+ " readonly=\"true\" onfocus=\"f();$(this).susdDatepickerInit('yyyy-mm-dd hh:mi:ss','now');\"/>"
				+ "<s class='iconDatePicker' onclick=\"$(this).prev().susdDatepickerInit('yyyy-mm-dd hh:mi:ss','now');\"></s></div></div>",
				TagPage.render(date));
		InputTag2 area = control(new InputTag2(), "t", null);
		area.setType("textarea");
		// The textarea type writes the value as element text and initialises on focus with an
		// empty argument.
		area.setFieldvalue("x");
		assertEquals("<div class='inputCover textAreaOneLine'><div class='inputCoverCnt'><textarea id=\"t\" onfocus=\"$(this).susdTextareaInit('');\">x</textarea></div></div>",
				TagPage.render(area));
		InputTag2 grid = control(new InputTag2(), "g", null);
		grid.setType("combogrid");
		assertTrue(TagPage.render(grid).endsWith("<input type='text' id=\"g\"/><s class='iconComboGrid' onclick='$(this).prev().focus().click();'></s></div></div>"));
		InputTag2 temp = control(new InputTag2(), "c", null);
		temp.setType("temperature");
		// The temperature type appends the degree Celsius sign after the input, inside the cover.
		assertTrue(TagPage.render(temp).endsWith("<input type='text' id=\"c\"/>\u2103</div></div>"));
	}

	@Test
	public void hiddenKeepsItsTypeOthersBecomeText() throws Exception {
		// hidden keeps its input type, while an unrecognised type falls back to text. InputTag2
		// wraps the input in the plain cover; InputTag3 writes it bare.
		for (String type : new String[] { "hidden", "bogus" }) {
			InputTag2 two = control(new InputTag2(), "i", null);
			two.setType(type);
			InputTag3 three = control(new InputTag3(), "i", null);
			three.setType(type);
			String expected = "<input type='" + ("bogus".equals(type) ? "text" : type) + "' id=\"i\"/>";
			assertEquals("<div class='inputCover'><div class='inputCoverCnt'>" + expected + "</div></div>", TagPage.render(two));
			assertEquals(expected, TagPage.render(three));
		}
	}

	@Test
	public void input3AutocompleteAndDate() throws Exception {
		InputTag3 auto = control(new InputTag3(), "a", "city");
		auto.setType("autocomplete");
		// The same escaped value fills both the hidden and the visible input, and css becomes the
		// class of the visible one.
		auto.setFieldvalue("B\"J");
		auto.setCss("w");
		assertEquals("<input type='hidden' id=\"a\" name=\"city\" value=\"B&quot;J\"/><input type='text' class=\"w\" value=\"B&quot;J\"/>"
				+ "<s class='iconAutoComplete'></s>", TagPage.render(auto));
		InputTag3 date = control(new InputTag3(), "d", null);
		// The date type uses the date-only format and passes no default value to the init calls;
		// labelstyle becomes a style on the label.
		date.setType("date");
		date.setLabel("Day");
		date.setLabelstyle("w");
		assertEquals("<label for='d' style='w'>Day</label><input type='text' id=\"d\" onfocus=\"$(this).susdDatepickerInit('yyyy-mm-dd');\"/>"
				+ "<s class='iconDatePicker' onclick=\"$(this).prev().susdDatepickerInit('yyyy-mm-dd');\"></s>", TagPage.render(date));
	}

	@Test
	public void passwordDateTimeAndCombogrid() throws Exception {
		PasswordTag password = control(new PasswordTag(), "p", "pw");
		password.setFieldvalue("s\"");
		// vreg and vregmsg are written unchanged, backslash included. No required marker appears
		// because validate is not set.
		password.setVreg("\\d+");
		password.setVregmsg("digits");
		assertEquals("<span><input type=\"password\" id=\"p\" name=\"pw\" vreg=\"\\d+\" vregmsg=\"digits\" value=\"s&quot;\"/></span>",
				TagPage.render(password));
		DateTimeTag date = control(new DateTimeTag(), "d", null);
		date.setDisabled(true);
		assertEquals("<span><input type=\"text\" id=\"d\" class=\"date\" disabled=\"true\"/></span>", TagPage.render(date));
		CombogridTag grid = control(new CombogridTag(), "g", null);
		grid.setValidate("*");
		assertEquals("<span><input type=\"text\" id=\"g\" class=\"combogrid\" validate=\"*\"/><em>*</em></span>", TagPage.render(grid));
	}

	/**
	 * Runs the tag with no parent and a fixed text body, for tags that write their body content.
	 */
	private static String withBody(ControlTag tag, String body) throws Exception {
		TagPage page = new TagPage();
		page.run(tag, null, LayoutTagsTest.text(body));
		return page.output();
	}

	@Test
	public void textAreasEscapeValueAndIncludeBody() throws Exception {
		TextAreaTag one = control(new TextAreaTag(), "t", "note");
		one.setFieldvalue("<b>");
		one.setRows("3");
		// The escaped value comes before the body text inside the textarea: <b> is written as
		// &lt;b&gt; and then more.
		assertEquals("<span><textarea id=\"t\" name=\"note\" rows=\"3\">&lt;b&gt;more</textarea></span>", withBody(one, "more"));
		TextAreaTag2 two = control(new TextAreaTag2(), "t", null);
		two.setLabel("Note");
		two.setValidate("*");
		// TextAreaTag2 places the required marker inside its label instead of after the field.
		assertEquals("<div class='inputCover textareaCover'><label for='t'>Note<span class='required'>*</span></label>"
				+ "<div class='inputCoverCnt'><textarea id=\"t\" validate=\"*\" vmsg=\"Note\"></textarea></div></div>", withBody(two, ""));
		TextAreaTag3 three = control(new TextAreaTag3(), "t", null);
		three.setValidate("*");
		three.setCols("9");
		// TextAreaTag3 writes the body as content, with single spaces around the textarea and the
		// marker.
		assertEquals(" <textarea id=\"t\" validate=\"*\" cols=\"9\">x</textarea> <span class='required'>*</span>", withBody(three, "x"));
	}

	@Test
	public void checkboxesAreCheckedWhenValueMatches() throws Exception {
		CheckboxTag one = control(new CheckboxTag(), "c", "ok");
		one.setValue("y");
		// A checkbox is checked only when its field value equals its value; CheckboxTag2 below
		// gets n against y and stays unchecked.
		one.setFieldvalue("y");
		assertEquals("<span><input type=\"checkbox\" id=\"c\" name=\"ok\" value=\"y\" checked/></span>", TagPage.render(one));
		CheckboxTag2 two = control(new CheckboxTag2(), "c", "ok");
		two.setValue("y");
		two.setFieldvalue("n");
		two.setLabel("OK");
		assertEquals("<div class='checkboxContainer '><input type=\"checkbox\" id=\"c\" name=\"ok\" value=\"y\"/><label for='c'>OK</label></div>",
				TagPage.render(two));
		CheckboxTag3 three = control(new CheckboxTag3(), "c", null);
		three.setValue("y");
		three.setFieldvalue("y");
		assertEquals("<input type=\"checkbox\" id=\"c\" value=\"y\" checked/>", TagPage.render(three));
	}

	@Test
	public void fileTagsWriteUploadScripts() throws Exception {
		FileTag one = control(new FileTag(), "f", null);
		one.setFolder(" /upload/ ");
		one.setSizeLimit(1024);
		one.setSizeLimitDisplay("1KB");
		one.setFieldvalue("a.txt");
		// The folder is trimmed and loses its trailing slash, so " /upload/ " becomes '/upload'.
		// The field value goes into the hidden fPath field, and the generated prefix is any 36
		// characters of hex digits and dashes.
		assertTrue(TagPage.render(one).matches("<span><input type=\"file\" id=\"f\"/><input type='hidden' name='fPath' value=\"a.txt\"/>"
				+ "<span id=\"fQueue\"></span><script>initFileUpload\\(\"f\",\\{'scriptData':\\{'fileNamePre':'[0-9a-f-]{36}'\\},"
				+ "'sizeLimit':1024,'sizeLimitDisplay':'1KB','folder':'/upload'\\}\\);</script></span>"));
		FileTag2 two = control(new FileTag2(), "f", null);
		// With autoInit off, the upload call is wrapped in a function named after the id,
		// f_FileUpload, instead of being run at once.
		two.setAutoInit(false);
		two.setFileExt("*.png");
		assertTrue(TagPage.render(two).matches(".*<script>function f_FileUpload\\(\\)\\{\\$\\('#f'\\).susdFileUpload\\("
				+ "\\{'scriptData':\\{'fileNamePre':'[0-9a-f-]{36}'\\},'fileExt':'\\*.png'\\}\\);\\}</script></span>"));
		FileTag3 three = control(new FileTag3(), "f", null);
		three.setFileDesc("Images");
		three.setValidate("*");
		// FileTag3 runs the upload call directly, and validate adds the <em>*</em> marker after
		// the script.
		assertTrue(TagPage.render(three).matches(".*<script>\\$\\('#f'\\).susdFileUpload\\("
				+ "\\{'scriptData':\\{'fileNamePre':'[0-9a-f-]{36}'\\},'fileDesc':'Images'\\}\\);</script><em>\\*</em></span>"));
	}
}
