/*
 * Runs MongoDBDataStore against an in-memory MongoDB server, so no outside database is needed.
 * setUp gives each test a fresh server, client and store, and tearDown closes them, so no entry
 * carries over between tests. Results are checked through the store and also by counting documents
 * in the cachedHTML collection directly.
 */
package xo.parker.mongodb;

import static org.junit.Assert.*;

import com.github.jmgilmour.parker.CachedHTML;
import com.mongodb.MongoClient;
import com.mongodb.ServerAddress;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.time.temporal.ChronoUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MongoDBDataStoreTest {
    private MongoServer server;
    private MongoClient client;
    private MongoDBDataStore store;

    @Before
    public void setUp() {
        server = new MongoServer(new MemoryBackend());
        client = new MongoClient(new ServerAddress(server.bind()));
        // The database name must be "test", because the counting asserts open that database
        // directly.
        store = new MongoDBDataStore("test", client);
    }

    @After
    public void tearDown() {
        client.close();
        server.shutdownNow();
    }

    /**
     * lastChange and lastChecked get different values, so if the two fields were mixed up the
     * round-trip asserts would fail.
     */
    private static CachedHTML entry(String id, String html) {
        CachedHTML cachedHTML = new CachedHTML();
        cachedHTML.setID(id);
        cachedHTML.setChronoUnit(ChronoUnit.HOURS);
        cachedHTML.setLastChange(1L);
        cachedHTML.setLastChecked(2L);
        cachedHTML.setURL("http://localhost/" + id);
        cachedHTML.setHTML(html);
        return cachedHTML;
    }

    @Test
    public void putStoresReplacesAndGetReadsBack() {
        store.put("a", entry("a", "old"));
        // A second put on the same key must replace the entry: both the count of 1 and the html
        // "new" depend on it.
        store.put("a", entry("a", "new"));

        CachedHTML got = store.get("a");
        assertEquals("a", got.getID());
        assertEquals(ChronoUnit.HOURS, got.getChronoUnit());
        assertEquals(1L, got.getLastChange());
        assertEquals(2L, got.getLastChecked());
        assertEquals("http://localhost/a", got.getURL());
        assertEquals("new", got.getHTML());
        assertEquals(1, client.getDatabase("test").getCollection("cachedHTML").countDocuments());
        assertNull(store.get("never"));
    }

    @Test
    public void dropRemovesEveryEntry() {
        store.put("a", entry("a", "1"));
        store.put("b", entry("b", "2"));
        store.drop();
        assertEquals(0, client.getDatabase("test").getCollection("cachedHTML").countDocuments());
    }

    @Test
    public void closeClosesTheClient() throws Exception {
        store.close();
        // Once the client is closed, the store can no longer read, and get throws.
        assertThrows(IllegalStateException.class, () -> store.get("a"));
    }

    @Test
    public void converterRejectsNullAndUnknownUnit() {
        CachedHTMLDocumentConverter converter = new CachedHTMLDocumentConverter();
        assertNull(converter.from(null));
        // append overwrites the unit field that is already there with lower-case "hours", which
        // from must reject.
        var data = converter.to(entry("a", "1")).append(CachedHTMLDocumentConverter.CHRONO_UNIT, "hours");
        assertThrows(IllegalArgumentException.class, () -> converter.from(data));
    }
}
