package org.dalrovio.myla311.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in server's own rules that the app's jobs rest on, over real HTTP. */
public class StubServerTest {

    private static final String R1 = "myla311router/mylasrbe/1/";
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void signUpThenSignIn_wrongPasswordAndTakenIdRefused() throws Exception {
        assertEquals(311, code(post(R1 + "RegistrationUserIdValidation", "{\"userID\":\"jdoe\"}")));
        JsonObject reg = post(R1 + "Registration", "{\"ContactSpcUpsertInput\":{\"ListOfLa311ContactIo\":{\"Contact\":"
                + "[{\"FirstName\":\"Jane\",\"LastName\":\"Doe\",\"EmailAddress\":\"jane@example.org\","
                + "\"LoginName\":\"jdoe\",\"UserGroup\":\"LA311\"}]}},\"SecurityDetails\":{\"Password\":\"Secret1!\"}}");
        assertEquals(311, code(reg));

        JsonObject ok = post(R1 + "Login", "{\"login\":{\"userID\":\"JDOE\",\"password\":\"Secret1!\",\"UserGroup\":\"LA311\"}}");
        assertEquals(311, code(ok));
        assertEquals("LA311", ok.getAsJsonObject("Response").get("userGroup").getAsString());
        JsonObject profile = post(R1 + "QueryRegistration", "{\"ContactSpcQueryInput\":{\"ListOfLa311ContactIo\":"
                + "{\"Contact\":[{\"LoginName\":\"jdoe\",\"UserGroup\":\"LA311\"}]}}}");
        assertEquals("Jane", profile.getAsJsonObject("Response").getAsJsonObject("ListOfLa311ContactIo")
                .getAsJsonArray("Contact").get(0).getAsJsonObject().get("FirstName").getAsString());

        assertEquals(4001, code(post(R1 + "Login", "{\"login\":{\"userID\":\"jdoe\",\"password\":\"wrong\"}}")));
        assertEquals(2003, code(post(R1 + "RegistrationUserIdValidation", "{\"userID\":\"JDoe\"}")));
        JsonObject email = post(R1 + "RegistrationEmailValidation", "{\"userEmail\":\"Jane@Example.org\"}");
        assertEquals("MYLA", email.getAsJsonObject("status").get("cause").getAsString());
    }

    @Test
    public void submitThenListThenDetailsByNumber() throws Exception {
        JsonObject sub = post(R1 + "UpsertSR", "{\"SRData\":{\"SRType\":\"Bulky Items\",\"SRAddress\":\"200 N SPRING ST, 90012\","
                + "\"Latitude\":\"34.0537\",\"Longitude\":\"-118.2428\",\"LoginUser\":\"jdoe\",\"CreatedByUserLogin\":\"jdoe\"}}");
        String number = sub.getAsJsonObject("Response").getAsJsonObject("ListOfServiceRequest")
                .getAsJsonArray("ServiceRequest").get(0).getAsJsonObject().get("SRNumber").getAsString();

        String multipart = "--b\r\nContent-Disposition: form-data; name=\"ServiceRequest\"\r\n\r\n" + number
                + "\r\n--b\r\nContent-Disposition: form-data; name=\"images\"; filename=\"image.jpg\"\r\n"
                + "Content-Type: image/jpeg\r\n\r\nJPEG\r\n--b--\r\n";
        assertEquals(311, code(send("myla311router/mylacdnbe/PushImage", "multipart/form-data; boundary=b", multipart)));

        JsonObject page = post(R1 + "QuerySRPaginationShort", "{\"QueryRequest\":{\"LoginUser\":\"JDOE\",\"SRStatus\":\"Open\","
                + "\"StartRowNum\":0,\"PageSize\":10}}");
        JsonArray rows = page.getAsJsonObject("Response").getAsJsonObject("ListOfServiceRequest").getAsJsonArray("ServiceRequest");
        assertEquals(1, rows.size());
        assertEquals(number, rows.get(0).getAsJsonObject().get("SRNumber").getAsString());
        assertEquals("Bulky Items", rows.get(0).getAsJsonObject().get("SRType").getAsString());
        String image = rows.get(0).getAsJsonObject().get("imageURL").getAsString();
        assertTrue(image.startsWith(server.baseUrl() + "media?id="));
        assertEquals(0, post(R1 + "QuerySRPaginationShort", "{\"QueryRequest\":{\"LoginUser\":\"jdoe\",\"SRStatus\":\"Closed\"}}")
                .getAsJsonObject("Response").get("NumOutputObjects").getAsInt());

        post(R1 + "sr/UpdateMySRsComment", "{\"SRNumber\":\"" + number + "\",\"comments\":\"Couch by the curb\",\"createdByUser\":\"jdoe\"}");
        JsonObject sr = post(R1 + "QuerySR", "{\"SRData\":{\"SRNumber\":\"" + number + "\"}}").getAsJsonObject("Response")
                .getAsJsonObject("ListOfServiceRequest").getAsJsonArray("ServiceRequest").get(0).getAsJsonObject();
        assertEquals("200 N SPRING ST, 90012", sr.get("SRAddress").getAsString());
        assertEquals(image, sr.getAsJsonObject("ListOfLa311SrPhotoId").getAsJsonArray("La311SrPhotoId").get(0)
                .getAsJsonObject().get("PhotoLocation").getAsString());
        assertEquals("Couch by the curb", sr.getAsJsonObject("ListOfLa311ServiceRequestNotes")
                .getAsJsonArray("La311ServiceRequestNotes").get(0).getAsJsonObject().get("Comment").getAsString());
    }

    @Test
    public void duplicateSearchFindsEarlierRequestOfSameTypeNearby() throws Exception {
        post(R1 + "UpsertSR", "{\"SRData\":{\"SRType\":\"Graffiti Removal\",\"SRAddress\":\"200 N SPRING ST, 90012\","
                + "\"Latitude\":\"34.0537\",\"Longitude\":\"-118.2428\"}}");
        String near = "{\"DuplicateSRData\":{\"SR_TYPE\":\"Graffiti Removal\",\"LATITUDE\":34.0541,\"LONGITUDE\":-118.2431}}";
        assertEquals(1, duplicates(post(R1 + "residential/sr/duplicateSearch", near)));
        String far = "{\"DuplicateSRData\":{\"SR_TYPE\":\"Graffiti Removal\",\"LATITUDE\":34.1016,\"LONGITUDE\":-118.3300}}";
        assertEquals(0, duplicates(post(R1 + "residential/sr/duplicateSearch", far)));
        String otherType = "{\"DuplicateSRData\":{\"SR_TYPE\":\"Bulky Items\",\"LATITUDE\":34.0537,\"LONGITUDE\":-118.2428}}";
        assertEquals(0, duplicates(post(R1 + "residential/sr/duplicateSearch", otherType)));
        assertTrue(code(post(R1 + "residential/sr/duplicateSearch", "{\"DuplicateSRData\":{}}")) != 311);
    }

    private static int duplicates(JsonObject r) {
        return r.getAsJsonObject("Response").getAsJsonObject("ListOfServiceRequest").getAsJsonArray("ServiceRequest").size();
    }

    private static int code(JsonObject r) {
        return r.getAsJsonObject("status").get("code").getAsInt();
    }

    private JsonObject post(String path, String json) throws Exception {
        return send(path, "application/json", json);
    }

    private JsonObject send(String path, String type, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) buf.write(b, 0, n);
        }
        return JsonParser.parseString(new String(buf.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
