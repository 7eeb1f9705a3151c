/*
 * Checks a Gson type-adapter factory that EnumBinding.createFromEnum builds from the Kind enum,
 * the Request base type and the "SRType" key. Each test builds a new Gson through gson() and reads
 * or writes a Holder whose Request field goes through that factory. The tests check which subtype
 * is read, which fields are written, how an unmatched type string fails, and that only constants
 * with both annotations are mapped.
 */
package org.dalrovio.myla311.lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.junit.Test;

/**
 * The request-type binding: a value declared as the base type is read as the subtype that the
 * enum constant named by its "SRType" key points at.
 */
public class EnumBindingTest {

    public static class Request {
        @Expose @SerializedName("SRType") String type;
        @Expose @SerializedName("SRNumber") String number;
    }

    public static class PotholeRequest extends Request {
        @Expose @SerializedName("Size") String size;
    }

    public static class BulkyRequest extends Request {
        @Expose @SerializedName("Items") String items;
    }

    public static class Holder {
        @Expose @SerializedName("SRData") Request request;
    }

    /**
     * POTHOLE and BULKY each carry a serialized name and a ServiceRequestTypeInfo target, but
     * UNBOUND carries neither, so the mapping test expects two entries, not three.
     */
    enum Kind {
        @SerializedName("Pothole") @ServiceRequestTypeInfo(PotholeRequest.class) POTHOLE,
        @SerializedName("Bulky Items") @ServiceRequestTypeInfo(BulkyRequest.class) BULKY,
        UNBOUND
    }

    private Gson gson() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(EnumBinding.createFromEnum(Kind.class, Request.class, "SRType"))
                .create();
    }

    @Test
    public void readsTheSubtypeNamedBySrType() {
        // "Bulky Items" matches BULKY's serialized name, so the object is read as BulkyRequest;
        // the asserts then cover the subtype's own field and both inherited fields.
        Holder holder = gson().fromJson("{\"SRData\":{\"SRType\":\"Bulky Items\",\"SRNumber\":\"1-42\",\"Items\":\"sofa\"}}", Holder.class);

        assertTrue(holder.request instanceof BulkyRequest);
        assertEquals("sofa", ((BulkyRequest) holder.request).items);
        assertEquals("1-42", holder.request.number);
        assertEquals("Bulky Items", holder.request.type);
    }

    @Test
    public void writesTheSubtypeFieldsAndKeepsOneTypeKey() {
        PotholeRequest pothole = new PotholeRequest();
        pothole.type = "Pothole";
        pothole.size = "large";
        Holder holder = new Holder();
        holder.request = pothole;

        String json = gson().toJson(holder);

        // No SRNumber appears because number was left null, and SRType appears exactly once
        // although the base field holds it and the binding also works from that key.
        assertEquals("{\"SRData\":{\"Size\":\"large\",\"SRType\":\"Pothole\"}}", json);
    }

    @Test(expected = JsonParseException.class)
    public void refusesAnUnknownType() {
        gson().fromJson("{\"SRData\":{\"SRType\":\"Unknown\"}}", Holder.class);
    }

    @Test
    public void skipsConstantsWithoutBothAnnotations() {
        assertEquals(2, EnumBinding.mapEnumConstants(Kind.class).size());
        // A JSON null under SRData must give a null field rather than a failed type lookup.
        assertNull(gson().fromJson("{\"SRData\":null}", Holder.class).request);
    }
}
