package xo.parker.mongodb;

import com.github.jmgilmour.parker.CachedHTML;

import java.time.temporal.ChronoUnit;

// Does the parker core's part: puts an entry given an id, url and html, then gets the id and prints it.
public class Example {
    public static void main(String[] args) throws Exception {
        MongoDBDataStore store = new MongoDBDataStore();
        if (args.length > 2) {
            CachedHTML cachedHTML = new CachedHTML();
            cachedHTML.setID(args[0]);
            cachedHTML.setChronoUnit(ChronoUnit.DAYS);
            cachedHTML.setLastChange(System.currentTimeMillis());
            cachedHTML.setLastChecked(cachedHTML.getLastChange());
            cachedHTML.setURL(args[1]);
            cachedHTML.setHTML(args[2]);
            store.put(args[0], cachedHTML);
        }
        CachedHTML got = store.get(args[0]);
        System.out.println(got == null ? null : String.join("\n", got.getID(), got.getChronoUnit().name(),
                got.getLastChange() + "", got.getLastChecked() + "", got.getURL(), got.getHTML()));
        store.close();
    }
}
