/*
 * Stand-in for the payroll web service that the app talks to (the real server cannot be had here). It answers the
 * methods the app calls, both ways the service is reached: form POSTs to <path>/<Method>, answered with
 * <string>JSON</string>, and SOAP 1.1 POSTs to <path> with a SOAPAction header, answered with <MethodResult>.
 * Its data lives in memory, seeded from payroll-data.json beside it; every answer is computed from that data and
 * the request, and changes (claims, deletes, punches) are seen by later calls.
 *
 * Run alone: see README ("The web service stand-in").
 */
package com.orange.payroll.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import javax.xml.parsers.DocumentBuilderFactory;

public class PayrollServer {
    /** The service path, as the app's AppConstant.URL names it. */
    public static final String PATH = "/MobileService.asmx";
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    /** How the app sends dates: the date labels ("dd MMM yyyy"), dd/MM/yyyy, and yyyy-MM-dd (a claim line's day unpadded). */
    private static final String[] DATE_FORMATS = {"dd/MM/yyyy", "d/M/yyyy", "dd MMM yyyy", "yyyy-MM-dd", "yyyy-M-d"};

    private final HttpServer server;
    private final JsonObject data;
    private int nextId = 9000;
    private int answered;

    public PayrollServer(int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(System.getProperty("payroll.data",
                "stubs/server/payroll-data.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
        seedDates();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, this::handle);
    }

    public PayrollServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** What the app stores as Pref MAINURL. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        PayrollServer server = new PayrollServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("Payroll service stand-in on " + server.url() + PATH);
    }

    /** The seed gives dates as days or hours before today, so that the data stays current. */
    private void seedDates() {
        LocalDate today = LocalDate.now();
        for (JsonElement element : data.getAsJsonArray("claims")) {
            JsonObject claim = element.getAsJsonObject();
            claim.addProperty("Claim_App_Date", today.minusDays(claim.get("Days_Ago").getAsLong()).format(DAY));
            if (claim.has("Approval_Days_Ago")) {
                claim.addProperty("Approval_Date", today.minusDays(claim.get("Approval_Days_Ago").getAsLong()).format(DAY));
            }
            for (JsonElement line : claim.getAsJsonArray("lines")) {
                line.getAsJsonObject().addProperty("For_Date", today.minusDays(line.getAsJsonObject().get("Days_Ago").getAsLong()).format(DAY));
                line.getAsJsonObject().addProperty("Claim_App_Detail_ID", nextId++);
            }
        }
        for (JsonElement punch : data.getAsJsonArray("punches")) {
            punch.getAsJsonObject().addProperty("IO_Datetime", System.currentTimeMillis() - punch.getAsJsonObject().get("Hours_Ago").getAsLong() * 3600000);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        String soapAction = exchange.getRequestHeaders().getFirst("SOAPAction");
        String answer;
        if (soapAction != null) {
            String method;
            Map<String, String> params = new LinkedHashMap<>();
            try {
                Element call = soapCall(body);
                method = call.getLocalName();
                for (Node child = call.getFirstChild(); child != null; child = child.getNextSibling()) {
                    if (child instanceof Element) {
                        params.put(child.getLocalName(), child.getTextContent());
                    }
                }
            } catch (Exception e) {
                reply(exchange, 400, "text/plain", "Bad SOAP request: " + e);
                return;
            }
            JsonObject result = soapAction.replace("\"", "").equals(NAMESPACE + method)
                    ? call(method, params) : fail("SOAPAction does not name " + method);
            answer = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                    + "<soap:Body><" + method + "Response xmlns=\"" + NAMESPACE + "\"><" + method + "Result>" + escape(result.toString())
                    + "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>";
        } else {
            String method = path.substring(path.lastIndexOf('/') + 1);
            answer = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"" + NAMESPACE + "\">"
                    + escape(call(method, formParams(body)).toString()) + "</string>";
        }
        reply(exchange, 200, "text/xml; charset=utf-8", answer);
        answered++;
    }

    private static Element soapCall(String body) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element envelope = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        Element soapBody = (Element) envelope.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
        for (Node child = soapBody.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                return (Element) child;
            }
        }
        throw new IllegalArgumentException("empty SOAP body");
    }

    private static Map<String, String> formParams(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int equals = pair.indexOf('=');
                params.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8),
                        equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- methods

    /** A request the service refuses: a missing parameter, an unknown employee, company or method. */
    private static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private JsonObject call(String method, Map<String, String> p) {
        try {
            switch (method) {
                case "Login": return login(p);
                case "ClaimApplicationRecords": return claimApplicationRecords(p);
                case "ClaimApplicationDelete": return claimApplicationDelete(p);
                case "ClaimApprovalRecords": return claimApprovalRecords(p);
                case "CheckScheme": return checkScheme(p);
                case "ClaimType": return claimType(p);
                case "ClaimLimit": return claimLimit(p);
                case "ClaimApplicationDetails": return claimApplicationDetails(p);
                case "ClaimApplicationInsert": return claimApplicationInsert(p);
                case "ClaimApprovalDetails": return claimApprovalDetails(p);
                case "CheckINOUT": return checkInOut(p);
                case "GetReason": return getReason(p);
                case "GetVertical": return getVertical(p);
                case "MyTeamDetails": return myTeamDetails(p);
                case "MyTeamAttendanceInsert": return myTeamAttendanceInsert(p);
                case "AttendanceInsertOffline": return storePunches(p, "punches", "Offline attendance saved");
                case "AttendanceRoute": return storePunches(p, "routes", "Route saved");
                default: return fail("Unknown method " + method);
            }
        } catch (Refused e) {
            return fail(e.getMessage());
        }
    }

    private static JsonObject fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", false);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("msg", msg);
        answer.add("data", data);
        return answer;
    }

    private static String param(Map<String, String> p, String name) {
        String value = p.get(name);
        if (value == null) {
            throw new Refused("Missing parameter " + name);
        }
        return value.trim();
    }

    private static int intParam(Map<String, String> p, String name) {
        try {
            return Integer.parseInt(param(p, name));
        } catch (NumberFormatException e) {
            throw new Refused("Invalid " + name + ": " + p.get(name));
        }
    }

    private static JsonArray arrayParam(Map<String, String> p, String name) {
        try {
            return JsonParser.parseString(param(p, name)).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Refused(name + " is not a JSON array");
        }
    }

    private static LocalDate dateParam(Map<String, String> p, String name) {
        String text = param(p, name);
        for (String format : DATE_FORMATS) {
            try {
                return LocalDate.parse(text, DateTimeFormatter.ofPattern(format, Locale.ENGLISH));
            } catch (DateTimeParseException e) {
                // the next format
            }
        }
        throw new Refused("Invalid date " + name + ": " + text);
    }

    private static LocalDate day(JsonObject row, String key) {
        return LocalDate.parse(row.get(key).getAsString(), DAY);
    }

    private static JsonObject find(JsonArray rows, Predicate<JsonObject> test) {
        for (JsonElement row : rows) {
            if (test.test(row.getAsJsonObject())) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static int id(JsonObject row, String key) {
        return row.get(key).getAsInt();
    }

    /** The employee of the company named by CmpID and EmpID; refused when there is none. */
    private JsonObject employee(Map<String, String> p) {
        int cmpId = intParam(p, "CmpID");
        int empId = intParam(p, "EmpID");
        JsonObject employee = find(data.getAsJsonArray("employees"), e -> id(e, "Emp_ID") == empId && id(e, "Cmp_ID") == cmpId);
        if (employee == null) {
            throw new Refused("No employee " + empId + " in company " + cmpId);
        }
        return employee;
    }

    private JsonObject employeeById(int empId) {
        return find(data.getAsJsonArray("employees"), e -> id(e, "Emp_ID") == empId);
    }

    private JsonObject claimType(int claimId) {
        return find(data.getAsJsonArray("claimTypes"), t -> id(t, "Claim_ID") == claimId);
    }

    private JsonObject claim(Map<String, String> p) {
        int cmpId = intParam(p, "CmpID");
        int claimAppId = intParam(p, "Claim_App_ID");
        JsonObject claim = find(data.getAsJsonArray("claims"), c -> id(c, "Claim_App_ID") == claimAppId && id(c, "Cmp_ID") == cmpId);
        if (claim == null) {
            throw new Refused("No claim application " + claimAppId);
        }
        return claim;
    }

    private JsonObject login(Map<String, String> p) {
        String loginCode = param(p, "LoginCode");
        String password = param(p, "Password");
        JsonObject employee = find(data.getAsJsonArray("employees"), e -> e.get("Login").getAsString().equalsIgnoreCase(loginCode));
        if (employee == null || !employee.get("Password").getAsString().equals(password)) {
            return fail("Invalid login code or password");
        }
        JsonObject user = new JsonObject();
        for (String key : new String[]{"Cmp_ID", "Emp_ID", "Alpha_Emp_Code", "Emp_Full_Name", "IsVertical", "Is_Camera_enable", "Is_Route"}) {
            user.add(key, employee.get(key));
        }
        user.addProperty("LoginDate", LocalDateTime.now().format(DAY_TIME));
        JsonObject answer = ok("Login successful", user);
        answer.add("data1", employee.get("rights"));
        return answer;
    }

    private static String statusName(String status) {
        return "P".equals(status) ? "Pending" : "A".equals(status) ? "Approved" : "Rejected";
    }

    private String claimNames(JsonObject claim) {
        StringBuilder names = new StringBuilder();
        for (JsonElement line : claim.getAsJsonArray("lines")) {
            String name = claimType(id(line.getAsJsonObject(), "Claim_ID")).get("Claim_Name").getAsString();
            if (names.indexOf(name) < 0) {
                names.append(names.length() == 0 ? "" : ", ").append(name);
            }
        }
        return names.toString();
    }

    /** The employee's claims in one status (P, A or R) dated within the range. */
    private JsonObject claimApplicationRecords(Map<String, String> p) {
        JsonObject employee = employee(p);
        String status = param(p, "ClaimStatus");
        LocalDate from = dateParam(p, "FromDate");
        LocalDate to = dateParam(p, "ToDate");
        JsonArray rows = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("claims")) {
            JsonObject claim = element.getAsJsonObject();
            LocalDate date = day(claim, "Claim_App_Date");
            if (id(claim, "Emp_ID") == id(employee, "Emp_ID") && claim.get("Claim_App_Status").getAsString().equals(status)
                    && !date.isBefore(from) && !date.isAfter(to)) {
                JsonObject row = new JsonObject();
                row.add("Code", claim.get("Claim_App_ID"));
                row.add("Emp_Full_Name", employee.get("Emp_Full_Name"));
                row.add("Alpha_Emp_Code", employee.get("Alpha_Emp_Code"));
                row.add("Claim_App_Date", claim.get("Claim_App_Date"));
                row.add("Image_Name", claim.get("Claim_App_Doc"));
                row.addProperty("Claim_App_Status", statusName(status));
                row.add("Claim_App_Doc", claim.get("Claim_App_Doc"));
                row.addProperty("Claim_Name", claimNames(claim));
                rows.add(row);
            }
        }
        return ok(rows.size() + " claim application(s)", rows);
    }

    private JsonObject claimApplicationDelete(Map<String, String> p) {
        JsonObject claim = claim(p);
        if (!claim.get("Claim_App_Status").getAsString().equals("P")) {
            return fail("Only a pending claim application can be deleted");
        }
        data.getAsJsonArray("claims").remove(claim);
        return ok("Claim application deleted successfully", new JsonArray());
    }

    /** The claims of the approver's team: P pending, C closed (approved or rejected), dated within the range. */
    private JsonObject claimApprovalRecords(Map<String, String> p) {
        JsonObject approver = employee(p);
        boolean pending = param(p, "Claim_App_Status").equals("P");
        LocalDate from = dateParam(p, "FromDate");
        LocalDate to = dateParam(p, "ToDate");
        JsonArray rows = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("claims")) {
            JsonObject claim = element.getAsJsonObject();
            JsonObject employee = employeeById(id(claim, "Emp_ID"));
            LocalDate date = day(claim, "Claim_App_Date");
            String status = claim.get("Claim_App_Status").getAsString();
            if (id(employee, "S_Emp_ID") == id(approver, "Emp_ID") && pending == status.equals("P")
                    && !date.isBefore(from) && !date.isAfter(to)) {
                JsonObject row = new JsonObject();
                row.add("Emp_ID", employee.get("Emp_ID"));
                row.add("Emp_Full_Name", employee.get("Emp_Full_Name"));
                row.add("Alpha_Emp_code", employee.get("Alpha_Emp_Code"));
                row.add("Branch_Name", employee.get("Branch_Name"));
                row.add("Desig_Name", employee.get("Desig_Name"));
                row.add("Supervisor", approver.get("Emp_Full_Name"));
                row.add("S_Emp_ID", approver.get("Emp_ID"));
                row.add("Claim_App_ID", claim.get("Claim_App_ID"));
                row.addProperty("Claim_App_Code", "CLM" + claim.get("Claim_App_ID").getAsString());
                row.add("Claim_App_Date", claim.get("Claim_App_Date"));
                row.addProperty("Claim_App_Status", status);
                row.addProperty("Application_Status", statusName(status));
                row.addProperty("Rpt_Level", 1);
                row.addProperty("Final_Approver", 1);
                row.add("MobileAttachment", claim.get("Claim_App_Doc"));
                row.addProperty("Approval_Date", claim.has("Approval_Date") ? claim.get("Approval_Date").getAsString() : "");
                rows.add(row);
            }
        }
        return ok(rows.size() + " claim application(s)", rows);
    }

    private JsonObject checkScheme(Map<String, String> p) {
        JsonObject employee = employee(p);
        if (!param(p, "SchemType").equals("Claim") || !employee.get("Claim_Scheme").getAsBoolean()) {
            return fail("Claim scheme is not assigned to you. Please contact HR.");
        }
        return ok("Scheme assigned", new JsonArray());
    }

    /** The company's claim types, numbers as text as the service sends them. */
    private JsonObject claimType(Map<String, String> p) {
        JsonObject employee = employee(p);
        JsonArray rows = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("claimTypes")) {
            if (id(element.getAsJsonObject(), "Cmp_ID") == id(employee, "Cmp_ID")) {
                JsonObject row = new JsonObject();
                for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                    row.addProperty(field.getKey(), field.getValue().getAsString());
                }
                rows.add(row);
            }
        }
        return ok(rows.size() + " claim type(s)", rows);
    }

    /**
     * What the employee already claimed (pending or approved) of the type in ForDate's month, or on that day for a
     * daily limit (Claim_Limit_Type 0).
     */
    private JsonObject claimLimit(Map<String, String> p) {
        JsonObject employee = employee(p);
        int claimId = intParam(p, "ClaimID");
        LocalDate forDate = dateParam(p, "ForDate");
        JsonObject type = claimType(claimId);
        if (type == null) {
            return fail("No claim type " + claimId);
        }
        boolean daily = id(type, "Claim_Limit_Type") == 0;
        double sum = 0;
        for (JsonElement element : data.getAsJsonArray("claims")) {
            JsonObject claim = element.getAsJsonObject();
            if (id(claim, "Emp_ID") != id(employee, "Emp_ID") || claim.get("Claim_App_Status").getAsString().equals("R")) {
                continue;
            }
            for (JsonElement line : claim.getAsJsonArray("lines")) {
                LocalDate date = day(line.getAsJsonObject(), "For_Date");
                boolean samePeriod = daily ? date.equals(forDate) : date.withDayOfMonth(1).equals(forDate.withDayOfMonth(1));
                if (id(line.getAsJsonObject(), "Claim_ID") == claimId && samePeriod) {
                    sum += line.getAsJsonObject().get("Claim_Amount").getAsDouble();
                }
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("ClaimAmount", sum);
        JsonArray rows = new JsonArray();
        rows.add(row);
        return ok("Claimed so far", rows);
    }

    private JsonObject claimApplicationDetails(Map<String, String> p) {
        JsonObject employee = employee(p);
        JsonObject claim = claim(p);
        if (id(claim, "Emp_ID") != id(employee, "Emp_ID")) {
            return fail("The claim application is not yours");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement element : claim.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject type = claimType(id(line, "Claim_ID"));
            JsonObject row = new JsonObject();
            row.add("Claim_App_Detail_ID", line.get("Claim_App_Detail_ID"));
            row.add("Claim_App_ID", claim.get("Claim_App_ID"));
            row.add("Cmp_ID", claim.get("Cmp_ID"));
            row.add("Claim_ID", line.get("Claim_ID"));
            row.add("For_Date", line.get("For_Date"));
            row.add("Claim_Amount", line.get("Claim_Amount"));
            row.add("Application_Amount", line.get("Claim_Amount"));
            row.add("Petrol_Km", line.get("Petrol_Km"));
            row.add("Claim_Description", line.get("Claim_Description"));
            row.add("Claim_Name", type.get("Claim_Name"));
            row.addProperty("Claim_Type", type.get("Claim_Type").getAsString());
            row.addProperty("Claim_Limit_Type", type.get("Claim_Limit_Type").getAsString());
            row.add("Claim_Max_Limit", type.get("Claim_Max_Limit"));
            rows.add(row);
        }
        return ok(rows.size() + " claim line(s)", rows);
    }

    /** Stores a pending claim application with the lines in Details (the app's ClaimDatabase columns). */
    private JsonObject claimApplicationInsert(Map<String, String> p) {
        JsonObject employee = employee(p);
        JsonArray details = arrayParam(p, "Details");
        if (details.size() == 0) {
            return fail("Add at least one claim line");
        }
        JsonObject claim = new JsonObject();
        claim.addProperty("Claim_App_ID", nextId++);
        claim.add("Cmp_ID", employee.get("Cmp_ID"));
        claim.add("Emp_ID", employee.get("Emp_ID"));
        claim.addProperty("Claim_App_Date", LocalDate.now().format(DAY));
        claim.addProperty("Claim_App_Status", "P");
        JsonArray lines = new JsonArray();
        String doc = "";
        for (JsonElement element : details) {
            JsonObject detail = element.getAsJsonObject();
            Map<String, String> line = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> field : detail.entrySet()) {
                line.put(field.getKey(), field.getValue().isJsonNull() ? "" : field.getValue().getAsString());
            }
            int claimId = intParam(line, "type_id");
            if (claimType(claimId) == null) {
                return fail("No claim type " + claimId);
            }
            JsonObject row = new JsonObject();
            row.addProperty("Claim_App_Detail_ID", nextId++);
            row.addProperty("Claim_ID", claimId);
            row.addProperty("For_Date", dateParam(line, "for_date").format(DAY));
            try {
                row.addProperty("Claim_Amount", Double.parseDouble(param(line, "amount")));
                row.addProperty("Petrol_Km", line.getOrDefault("km", "").isEmpty() ? 0 : Double.parseDouble(line.get("km")));
            } catch (NumberFormatException e) {
                return fail("Invalid amount or km in " + detail);
            }
            row.addProperty("Claim_Description", line.getOrDefault("purpose", ""));
            row.addProperty("Claim_Attachment", line.getOrDefault("image", ""));
            if (doc.isEmpty()) {
                doc = line.getOrDefault("file_name", "");
            }
            lines.add(row);
        }
        claim.addProperty("Claim_App_Doc", doc);
        claim.add("lines", lines);
        data.getAsJsonArray("claims").add(claim);
        return ok("Claim application submitted successfully", new JsonArray());
    }

    private JsonObject claimApprovalDetails(Map<String, String> p) {
        JsonObject claim = claim(p);
        JsonArray rows = new JsonArray();
        for (JsonElement element : claim.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject type = claimType(id(line, "Claim_ID"));
            JsonObject row = new JsonObject();
            row.add("CMP_ID", claim.get("Cmp_ID"));
            row.add("CLAIM_APP_DETAIL_ID", line.get("Claim_App_Detail_ID"));
            row.add("CLAIM_APP_ID", claim.get("Claim_App_ID"));
            row.add("CLAIM_ID", line.get("Claim_ID"));
            row.add("FOR_DATE", line.get("For_Date"));
            row.add("CLAIM_NAME", type.get("Claim_Name"));
            row.add("PETROL_KM", line.get("Petrol_Km"));
            row.add("APPLICATION_AMOUNT", line.get("Claim_Amount"));
            row.add("DESCRIPTION", line.get("Claim_Description"));
            row.addProperty("Claim_Status", statusName(claim.get("Claim_App_Status").getAsString()));
            row.add("Max_Limit", type.get("Max_Limit_Km"));
            row.add("CLAIM_ALLOW_BEYOND_LIMIT", type.get("Claim_Allow_Beyond_Limit"));
            rows.add(row);
        }
        return ok(rows.size() + " claim line(s)", rows);
    }

    /** The latest punch that passes the test. */
    private JsonObject lastPunch(Predicate<JsonObject> test) {
        JsonObject last = null;
        for (JsonElement element : data.getAsJsonArray("punches")) {
            JsonObject punch = element.getAsJsonObject();
            if (test.test(punch) && (last == null || punch.get("IO_Datetime").getAsLong() >= last.get("IO_Datetime").getAsLong())) {
                last = punch;
            }
        }
        return last;
    }

    private JsonObject checkInOut(Map<String, String> p) {
        int empId = id(employee(p), "Emp_ID");
        JsonObject punch = lastPunch(x -> id(x, "Emp_ID") == empId || id(x, "By_Emp_ID") == empId);
        if (punch == null) {
            return fail("No punch found");
        }
        JsonObject row = new JsonObject();
        boolean in = punch.get("In_Out_Flag").getAsString().equals("I");
        row.addProperty("Location", (in ? "In:" : "Out:") + punch.get("Address").getAsString());
        row.addProperty("IO_Datetime", "/Date(" + punch.get("IO_Datetime").getAsLong() + ")/");
        row.add("In_Out_Flag", punch.get("In_Out_Flag"));
        return ok("Last punch", row);
    }

    private JsonObject getReason(Map<String, String> p) {
        intParam(p, "CmpID");
        String type = param(p, "ReasonType");
        JsonArray rows = new JsonArray();
        for (JsonElement reason : data.getAsJsonArray("reasons")) {
            if (reason.getAsJsonObject().get("Reason_Type").getAsString().equals(type)) {
                rows.add(reason);
            }
        }
        return rows.size() == 0 ? fail("No reasons of type " + type) : ok(rows.size() + " reason(s)", rows);
    }

    /** VerticalID 0: the distributors; otherwise that distributor's outlets. */
    private JsonObject getVertical(Map<String, String> p) {
        employee(p);
        int verticalId = intParam(p, "VerticalID");
        JsonArray rows = new JsonArray();
        if (verticalId == 0) {
            for (JsonElement element : data.getAsJsonArray("verticals")) {
                JsonObject row = new JsonObject();
                row.add("VerticalID", element.getAsJsonObject().get("VerticalID"));
                row.add("VerticalName", element.getAsJsonObject().get("VerticalName"));
                rows.add(row);
            }
            return ok(rows.size() + " distributor(s)", rows);
        }
        JsonObject vertical = find(data.getAsJsonArray("verticals"), v -> id(v, "VerticalID") == verticalId);
        return vertical == null ? fail("No distributor " + verticalId) : ok("Outlets", vertical.getAsJsonArray("outlets"));
    }

    private boolean isIn(int empId) {
        JsonObject punch = lastPunch(x -> id(x, "Emp_ID") == empId);
        return punch != null && punch.get("In_Out_Flag").getAsString().equals("I");
    }

    /** The manager's team members who can punch now: Status I those out, O those in. */
    private JsonObject myTeamDetails(Map<String, String> p) {
        JsonObject manager = employee(p);
        boolean wantIn = param(p, "Status").equals("I");
        JsonArray rows = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("employees")) {
            JsonObject member = element.getAsJsonObject();
            boolean in = isIn(id(member, "Emp_ID"));
            if (id(member, "S_Emp_ID") == id(manager, "Emp_ID") && wantIn != in) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"Emp_ID", "Cmp_ID", "Alpha_Emp_Code", "Emp_Full_Name"}) {
                    row.add(key, member.get(key));
                }
                row.addProperty("InOutFlag", in ? 1 : 0);
                rows.add(row);
            }
        }
        return rows.size() == 0 ? fail("No team member to punch " + (wantIn ? "In" : "Out")) : ok(rows.size() + " member(s)", rows);
    }

    /** One punch for each entry of Details, taken by the manager at the given address. */
    private JsonObject myTeamAttendanceInsert(Map<String, String> p) {
        JsonObject manager = employee(p);
        String address = p.getOrDefault("Address", "");
        JsonArray details = arrayParam(p, "Details");
        if (details.size() == 0) {
            return fail("Select at least one employee");
        }
        for (JsonElement element : details) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject member = employeeById(entry.get("EmpID").getAsInt());
            String flag = entry.get("IOFlage").getAsString();
            if (member == null || id(member, "S_Emp_ID") != id(manager, "Emp_ID") || !(flag.equals("I") || flag.equals("O"))) {
                return fail("Invalid entry " + entry);
            }
        }
        for (JsonElement element : details) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject punch = new JsonObject();
            punch.add("Emp_ID", entry.get("EmpID"));
            punch.add("By_Emp_ID", manager.get("Emp_ID"));
            punch.addProperty("IO_Datetime", System.currentTimeMillis());
            punch.add("In_Out_Flag", entry.get("IOFlage"));
            punch.addProperty("Address", address);
            punch.add("Reason", entry.get("Reason"));
            punch.add("Latitude", entry.get("Latitude"));
            punch.add("Longitude", entry.get("Longitude"));
            punch.addProperty("Image", p.getOrDefault("ImageName", ""));
            data.getAsJsonArray("punches").add(punch);
        }
        return ok("Attendance saved for " + details.size() + " employee(s)", new JsonArray());
    }

    /** Queued punches or route points (strAttendance), each at its own ForDate, dd/MM/yyyy HH:mm:ss. */
    private JsonObject storePunches(Map<String, String> p, String table, String msg) {
        JsonObject employee = employee(p);
        JsonArray entries = arrayParam(p, "strAttendance");
        if (!data.has(table)) {
            data.add(table, new JsonArray());
        }
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject punch = new JsonObject();
            punch.add("Emp_ID", entry.get("EmpID"));
            punch.add("By_Emp_ID", employee.get("Emp_ID"));
            try {
                punch.addProperty("IO_Datetime", LocalDateTime.parse(entry.get("ForDate").getAsString(), DAY_TIME)
                        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            } catch (RuntimeException e) {
                return fail("Invalid ForDate in " + entry);
            }
            punch.add("In_Out_Flag", entry.get("IOFlage"));
            for (String key : new String[]{"Address", "Latitude", "Logitude", "Reason", "IMEINo"}) {
                punch.add(key, entry.get(key));
            }
            data.getAsJsonArray(table).add(punch);
        }
        return ok(msg + ": " + entries.size(), new JsonArray());
    }

    /** How many calls it has answered, for tests. */
    public synchronized int answered() {
        return answered;
    }

    /** What the service holds in one table, for tests and the example. */
    public synchronized JsonArray table(String name) {
        return data.getAsJsonArray(name).deepCopy();
    }
}
