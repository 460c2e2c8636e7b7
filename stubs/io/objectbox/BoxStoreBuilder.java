// Stand-in for ObjectBox's io.objectbox.BoxStoreBuilder; used on Arm, where no native library is served.
package io.objectbox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    public static final String DEFAULT_NAME = "objectbox";

    final byte[] model;
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();
    File baseDirectory;
    File directory;
    String name = DEFAULT_NAME;

    public BoxStoreBuilder(byte[] model) {
        if (model == null) throw new IllegalArgumentException("Model may not be null");
        this.model = model;
    }

    public BoxStoreBuilder name(String name) {
        this.name = name;
        return this;
    }

    public BoxStoreBuilder directory(File directory) {
        this.directory = directory;
        return this;
    }

    public BoxStoreBuilder baseDirectory(File baseDirectory) {
        this.baseDirectory = baseDirectory;
        return this;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    /**
     * Only works out the directory path; nothing is created on disk, whereas ObjectBox creates the
     * directory for its files.
     */
    public BoxStore build() {
        if (directory == null) directory = new File(baseDirectory, name);
        return new BoxStore(this);
    }
}
