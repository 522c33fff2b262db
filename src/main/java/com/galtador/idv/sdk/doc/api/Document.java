/*
 * Describes a document format by width and height, with three predefined ICAO sizes and lists that
 * group them. The constructor fixes the aspect ratio: an exact match of a predefined size gets a
 * stored ratio and the ICAO flag, and any other size gets width / height. Equality compares only
 * width and height.
 */
package com.galtador.idv.sdk.doc.api;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Keep
public class Document {

    public final static Document DocumentTD1 = new Document(85.6f, 53.98f);
    public final static Document DocumentTD2 = new Document(105.0f, 74.0f);
    public final static Document DocumentTD3 = new Document(125.0f, 88.0f);

    /**
     * Double-brace initialisation: each list is an anonymous ArrayList subclass holding the shared
     * Document constants.
     */
    public final static List<Document> DocumentModeIdDocument = new ArrayList<Document>() {{
        add(DocumentTD1);
        add(DocumentTD2);
    }};

    public final static List<Document> DocumentModePassport = new ArrayList<Document>() {{
        add(DocumentTD3);
    }};

    public final static List<Document> DocumentModeICAO = new ArrayList<Document>() {{
        add(DocumentTD1);
        add(DocumentTD2);
        add(DocumentTD3);
    }};

    private float width;
    private float height;

    private boolean icao;
    private double ratio;

    public Document(float w, float h) {
        width = w;
        height = h;

        // Matching uses exact float equality, so new Document(85.6f, 53.98f) gets ratio 1.58580
        // and icao true, while new Document(85.7f, 53.98f) falls through to width / height.
        if(width == 85.6f && height == 53.98f) {
            icao = true;
            ratio = 1.58580f;
        }
        else if(width == 105.0f && height == 74.0f) {
            icao = true;
            ratio = 1.41880f;
        }
        else if(width == 125.0f && height == 88.0f) {
            icao = true;
            ratio = 1.4204f;
        } else {
            ratio = width / height;
        }
    }

    public double aspectRatio() {
        return this.ratio;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public boolean isICAO() {
        return icao;
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%.2fx%.2f", width, height);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Document.class != o.getClass()) return false;

        Document document = (Document) o;

        return Float.compare(document.width, width) == 0 &&
                Float.compare(document.height, height) == 0;
    }

    @Override
    public int hashCode() {
        int result;
        // Width goes into the low 13 bits and height into the next 13, then 1 is added for ICAO;
        // for 85.6 x 53.98 that is 85 + (53 << 13) + 1 = 434262. Because icao follows from width
        // and height, equal documents hash alike.
        result = (int)width & 0x1FFF;
        result += ((int)height & 0x1FFF) << 13;
        result += icao ? 1 : 0;
        return result;
    }
}
