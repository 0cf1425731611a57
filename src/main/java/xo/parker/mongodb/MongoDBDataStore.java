/*
 * Stores cached-page records in one MongoDB collection, keyed by the document's _id. The inherited
 * converter turns records into documents, and this class only reads and writes raw documents by
 * key. The database name and client are fixed at construction, and the collection is looked up
 * again on every call. One client serves all operations until close shuts it down.
 */
package xo.parker.mongodb;

import com.github.jmgilmour.parker.DataStoreWithConverter;
import com.mongodb.BasicDBObject;
import com.mongodb.MongoClient;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.UpdateOptions;

import org.bson.Document;
import org.bson.conversions.Bson;

public class MongoDBDataStore extends DataStoreWithConverter<Document> {
    private static final String COLLECTION_NAME = "cachedHTML";

    private final String databaseName;
    private final MongoClient mongoClient;

    /**
     * Without arguments, the store uses the database "parker" and opens its own client with the
     * driver's default connection settings.
     */
    public MongoDBDataStore() {
        super(new CachedHTMLDocumentConverter());
        this.databaseName = "parker";
        this.mongoClient = new MongoClient();
    }

    public MongoDBDataStore(String databaseName) {
        super(new CachedHTMLDocumentConverter());
        this.databaseName = databaseName;
        this.mongoClient = new MongoClient();
    }

    /**
     * A client passed in here is still closed by close, so callers should not share it with other
     * users after closing.
     */
    public MongoDBDataStore(MongoClient mongoClient) {
        super(new CachedHTMLDocumentConverter());
        this.databaseName = "parker";
        this.mongoClient = mongoClient;
    }

    public MongoDBDataStore(String databaseName, MongoClient mongoClient) {
        super(new CachedHTMLDocumentConverter());
        this.databaseName = databaseName;
        this.mongoClient = mongoClient;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    @Override
    protected Document getRaw(String key) {
        // The key is matched against _id, and first returns null when nothing matches, which the
        // converter passes on as a null record.
        return getCollection().find(getIdFilter(key)).limit(1).first();
    }

    @Override
    protected void putRaw(String key, Document value) {
        // With upsert, an existing document with this _id is replaced whole and a missing one is
        // inserted, so putting the same key twice leaves a single document.
        getCollection().replaceOne(getIdFilter(key), value, new UpdateOptions().upsert(true));
    }

    public void drop() {
        // This deletes the whole collection and every cached page in it, not just one key.
        getCollection().drop();
    }

    public void close() throws Exception {
        this.mongoClient.close();
    }

    private Bson getIdFilter(String id) {
        return new BasicDBObject("_id", id);
    }

    private MongoCollection<Document> getCollection() {
        return mongoClient.getDatabase(databaseName).getCollection(COLLECTION_NAME);
    }
}
