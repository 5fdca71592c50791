/* Stand-in for jCores (no registry reachable here serves it): wraps strings, files and collections for chained calls. */
package net.jcores.jre;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class CoreKeeper {

    public static CoreObject<String> $(String... strings) {
        return new CoreObject<String>(Arrays.asList(strings));
    }

    public static <T> CoreObject<T> $(Collection<T> items) {
        return new CoreObject<T>(new ArrayList<T>(items));
    }

    /** The wrapped items; each call returns a new wrapper, except print(). */
    public static class CoreObject<T> {

        private final List<T> items;

        CoreObject(List<T> items) {
            this.items = items;
        }

        /** Each item as a file path. */
        public CoreObject<File> file() {
            List<File> files = new ArrayList<File>();
            for (T item : items) {
                files.add(new File(String.valueOf(item)));
            }
            return new CoreObject<File>(files);
        }

        /** The files in each folder, sorted by name. */
        public CoreObject<File> dir() {
            List<File> files = new ArrayList<File>();
            for (File folder : file().items) {
                File[] children = folder.listFiles();
                if (children != null) {
                    Arrays.sort(children);
                    files.addAll(Arrays.asList(children));
                }
            }
            return new CoreObject<File>(files);
        }

        /** The items whose text matches the regular expression. */
        public CoreObject<T> filter(String regex) {
            List<T> kept = new ArrayList<T>();
            for (T item : items) {
                if (String.valueOf(item).matches(regex)) {
                    kept.add(item);
                }
            }
            return new CoreObject<T>(kept);
        }

        public CoreObject<T> print() {
            for (T item : items) {
                System.out.println(item);
            }
            return this;
        }

        public List<T> list() {
            return items;
        }
    }
}
