<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"
    import="java.sql.Connection,java.util.Arrays,com.pellenix.susd.common.StringHelper,com.pellenix.susd.common.db.DBHelper,com.pellenix.susd.tag.data.ItemData,com.pellenix.example.*" %>
<%@ taglib prefix="s" uri="http://pellenix.com/susd" %>
<%
    Connection conn = DBHelper.getConnection();
    try {
        request.setAttribute("people", DBHelper.executePagingQuery(Person.class, conn, "select * from person order by id",
                StringHelper.parseInt(request.getParameter("peoplePageNo"), 1), 3, null));
    } finally {
        DBHelper.closeConnection(conn);
    }
    request.setAttribute("depts", Arrays.asList(new ItemData("dev", "Development"), new ItemData("ops", "Operations"), new ItemData("sales", "Sales")));
    request.setAttribute("levels", Arrays.asList(new ItemData("1", "Junior"), new ItemData("2", "Senior")));
    request.setAttribute("tree", new PersonSource.Tree().getSource(null, null));
%>
<!DOCTYPE html>
<html>
<head><title>susd example</title></head>
<body>
<s:main id="main">
  <s:form2 id="personForm" action="index.jsp" method="get">
    <s:input2 id="person" name="person" type="autocomplete" label="Person" validate="*"/>
    <s:select2 id="dept" name="dept" label="Department" list="${depts}" fieldvalue="${param.dept}"/>
    <s:radioList2 id="level" name="level" label="Level" list="${levels}" fieldvalue="2"/>
    <s:button2 onclick="$('#personForm').submit()">Search</s:button2>
  </s:form2>

  <s:table2 id="people" name="people" pagedata="${people}">
    <thead><tr><th>Name</th><th>Department</th><th>Age</th></tr></thead>
    <s:tableBody2 name="p"><tr><td>${p.name}</td><td>${p.dept}</td><td>${p.age}</td></tr></s:tableBody2>
  </s:table2>

  <s:tree id="org" label="Departments" source="tree?source=person" fieldvalue="${tree}"/>

  <s:form2 id="uploadForm" action="upload" upload="true" validate="false">
    <s:hidden name="folder" fieldvalue="docs"/>
    <s:hidden name="fileNamePre" fieldvalue="example_"/>
    <s:file2 id="file" name="file" label="File" folder="docs"/>
    <s:button2 onclick="$('#uploadForm').submit()">Upload</s:button2>
  </s:form2>
</s:main>
</body>
</html>
