/*
 * Maps Competition fields to ObjectBox property ids and writes entities through the native cursor.
 * put spreads three strings and eighteen numeric values over three native calls, because each
 * collect313311 call has only three string, three long and three int slots. The first call opens
 * the put and the middle one adds values. Only the last call passes the entity id and returns the
 * stored id, which put writes back onto the entity. A nested factory creates the cursor for a
 * transaction and native cursor handle.
 */
package com.milerix.app.box;

import app.box.meta.CompetitionInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Objects;

public final class CompetitionCursor extends Cursor<Competition> {
    /**
     * Kept only for the null check in getId.
     */
    public final static CompetitionInfo.CompetitionFactory FACTORY = CompetitionInfo.factory;

    /**
     * Each constant holds the model's property id for the field named on its right, so
     * roundProperty is the id of cube2. put pairs these ids with the matching getter values.
     */
    public final static int nameProperty = CompetitionInfo.sid.id;
    public final static int idProperty = CompetitionInfo.number.id;
    public final static int labelProperty = CompetitionInfo.title.id;
    public final static int roundProperty = CompetitionInfo.cube2.id;
    public final static int pointsProperty = CompetitionInfo.cube3.id;
    public final static int rankProperty = CompetitionInfo.cube4.id;
    public final static int countProperty = CompetitionInfo.cube5.id;
    public final static int scoreProperty = CompetitionInfo.cube6.id;
    public final static int startProperty = CompetitionInfo.cube7.id;
    public final static int endProperty = CompetitionInfo.bf3.id;
    public final static int flagProperty = CompetitionInfo.fm3.id;
    public final static int sortProperty = CompetitionInfo.oh3.id;
    public final static int kindProperty = CompetitionInfo.clock.id;
    public final static int stateProperty = CompetitionInfo.skewb.id;
    public final static int timeProperty = CompetitionInfo.megaminx.id;
    public final static int dateProperty = CompetitionInfo.beltadex.id;
    public final static int limitProperty = CompetitionInfo.sq1.id;
    public final static int modeProperty = CompetitionInfo.bf4.id;
    public final static int colorProperty = CompetitionInfo.bf5.id;
    public final static int sizeProperty = CompetitionInfo.mbf3.id;
    public final static int noteProperty = CompetitionInfo.data.id;

    public CompetitionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CompetitionInfo.instance, boxStore);
    }

    @Override
    public long getId(Competition entity) {
        // Throws NullPointerException if FACTORY is null; otherwise returns the entity's own id.
        Objects.requireNonNull(FACTORY);
        return entity.getId();
    }

    @Override
    public long put(Competition entity) {
        // getKey supplies the value for the sid property (nameProperty).
        String tmpKey = entity.getKey();
        int key = tmpKey != null ? nameProperty : 0;
        String tmpTitle = entity.getTitle();
        int title = tmpTitle != null ? labelProperty : 0;
        String tmpData = entity.getData();
        int data = tmpData != null ? noteProperty : 0;
        Integer tmpCube2 = entity.getCube2();
        // A null Integer yields property id 0, so its slot is ignored. The unboxing in the call
        // below is guarded by that id, so a null is never unboxed. Example: if getCube2() returns
        // null, cube2 is 0 and value 0 is sent; if it returns 5, roundProperty and 5 are sent.
        int cube2 = tmpCube2 != null ? roundProperty : 0;
        Integer tmpCube3 = entity.getCube3();
        int cube3 = tmpCube3 != null ? pointsProperty : 0;
        Integer tmpCube4 = entity.getCube4();
        int cube4 = tmpCube4 != null ? rankProperty : 0;
        Integer tmpCube5 = entity.getCube5();
        int cube5 = tmpCube5 != null ? countProperty : 0;
        Integer tmpCube6 = entity.getCube6();
        int cube6 = tmpCube6 != null ? scoreProperty : 0;
        // Values are written in batches; the final call passes the id and completes the put.
        collect313311(cursor, 0, 1, key, tmpKey, title, tmpTitle, data, tmpData, 0, null, idProperty, entity.getNumber(), cube2, cube2 != 0 ? tmpCube2.intValue() : 0, cube3, cube3 != 0 ? tmpCube3.intValue() : 0, cube4, cube4 != 0 ? tmpCube4.intValue() : 0, cube5, cube5 != 0 ? tmpCube5.intValue() : 0, cube6, cube6 != 0 ? tmpCube6.intValue() : 0, 0, 0.0f, 0, 0.0);
        Integer tmpCube7 = entity.getCube7();
        int cube7 = tmpCube7 != null ? startProperty : 0;
        Integer tmpBf3 = entity.getBf3();
        int bf3 = tmpBf3 != null ? endProperty : 0;
        Integer tmpFm3 = entity.getFm3();
        int fm3 = tmpFm3 != null ? flagProperty : 0;
        Integer tmpOh3 = entity.getOh3();
        int oh3 = tmpOh3 != null ? sortProperty : 0;
        Integer tmpClock = entity.getClock();
        int clock = tmpClock != null ? kindProperty : 0;
        Integer tmpSkewb = entity.getSkewb();
        int skewb = tmpSkewb != null ? stateProperty : 0;
        // Middle batch with flag 0, key 0 and no strings. cube7, bf3 and fm3 fill the long slots,
        // and oh3, clock and skewb fill the int slots.
        collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, cube7, cube7 != 0 ? tmpCube7.intValue() : 0, bf3, bf3 != 0 ? tmpBf3.intValue() : 0, fm3, fm3 != 0 ? tmpFm3.intValue() : 0, oh3, oh3 != 0 ? tmpOh3.intValue() : 0, clock, clock != 0 ? tmpClock.intValue() : 0, skewb, skewb != 0 ? tmpSkewb.intValue() : 0, 0, 0.0f, 0, 0.0);
        Integer tmpMegaminx = entity.getMegaminx();
        int megaminx = tmpMegaminx != null ? timeProperty : 0;
        Integer tmpBeltadex = entity.getBeltadex();
        int beltadex = tmpBeltadex != null ? dateProperty : 0;
        Integer tmpSq1 = entity.getSq1();
        int sq1 = tmpSq1 != null ? limitProperty : 0;
        Integer tmpBf4 = entity.getBf4();
        int bf4 = tmpBf4 != null ? modeProperty : 0;
        Integer tmpBf5 = entity.getBf5();
        int bf5 = tmpBf5 != null ? colorProperty : 0;
        Integer tmpMbf3 = entity.getMbf3();
        int mbf3 = tmpMbf3 != null ? sizeProperty : 0;
        // Only this call carries the entity id and flag 2, so it must stay last. With an id of 0
        // the store assigns a new id, which comes back here.
        long idT = collect313311(this.cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, megaminx, megaminx != 0 ? tmpMegaminx.intValue() : 0, beltadex, beltadex != 0 ? tmpBeltadex.intValue() : 0, sq1, sq1 != 0 ? tmpSq1.intValue() : 0, bf4, bf4 != 0 ? tmpBf4.intValue() : 0, bf5, bf5 != 0 ? tmpBf5.intValue() : 0, mbf3, mbf3 != 0 ? tmpMbf3.intValue() : 0, 0, 0.0f, 0, 0.0);
        entity.setId(idT);
        return idT;
    }

    /**
     * Creates a CompetitionCursor for the given transaction and native cursor handle.
     */
    public static final class Factory implements CursorFactory<Competition> {
        @Override
        public Cursor<Competition> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CompetitionCursor(tx, cursor, boxStore);
        }
    }
}
