/*
 * Maps cached-page records to and from BSON documents under fixed field names, so they can be
 * stored in MongoDB. The field-name constants are shared by both directions, so a document written
 * by to can be read back by from.
 */
package xo.parker.mongodb;

import com.github.jmgilmour.parker.CachedHTML;
import com.github.jmgilmour.parker.CachedHTMLConverter;

import java.time.temporal.ChronoUnit;

import org.bson.Document;

public class CachedHTMLDocumentConverter implements CachedHTMLConverter<Document> {
    public static final String ID = "_id";
    public static final String CHRONO_UNIT = "chronoUnit";
    public static final String LAST_CHANGE = "lastChange";
    public static final String LAST_CHECKED = "lastChecked";
    public static final String URL = "url";
    public static final String HTML = "html";

    @Override
    public CachedHTML from(Document data) {
        // A missing document, such as a failed lookup, becomes a null record rather than an error.
        if (data == null) {
            return null;
        }
        CachedHTML cachedHTML = new CachedHTML();

        cachedHTML.setID(data.getString(ID));
        // The unit is stored by enum name, so a missing or unrecognised name makes valueOf throw
        // instead of yielding a default.
        cachedHTML.setChronoUnit(ChronoUnit.valueOf(data.getString(CHRONO_UNIT)));
        cachedHTML.setLastChange(data.getLong(LAST_CHANGE));
        cachedHTML.setLastChecked(data.getLong(LAST_CHECKED));
        cachedHTML.setURL(data.getString(URL));
        cachedHTML.setHTML(data.getString(HTML));

        return cachedHTML;
    }

    @Override
    public Document to(CachedHTML cachedHTML) {
        Document data = new Document();
        data.put(ID, cachedHTML.getID());
        // Storing name() rather than the enum object keeps the field a plain string that from can
        // turn back with ChronoUnit.valueOf.
        data.put(CHRONO_UNIT, cachedHTML.getChronoUnit().name());
        data.put(LAST_CHANGE, cachedHTML.getLastChange());
        data.put(LAST_CHECKED, cachedHTML.getLastChecked());
        data.put(URL, cachedHTML.getURL());
        data.put(HTML, cachedHTML.getHTML());
        return data;
    }
}
