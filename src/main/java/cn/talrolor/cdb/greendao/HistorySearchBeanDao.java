/*
 * Maps HistorySearchBean onto the HISTORY_SEARCH_BEAN table for greenDAO's AbstractDao.
 * createTable makes the schema, bindValues fills insert and update statements, and the two
 * readEntity methods rebuild beans from cursor rows. Properties, the bind indexes and the read
 * offsets must all list the same seven columns in the same order; changing one without the others
 * shifts every value. After an insert, updateKeyAfterInsert writes the new row id back into the
 * bean.
 */
package cn.talrolor.cdb.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.talrolor.cdb.entity.HistorySearchBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of HistorySearchBean over greenDAO, written as its generator would: the values always go in
 * as statement parameters.
 */
public class HistorySearchBeanDao extends AbstractDao<HistorySearchBean, Long> {

    public static final String TABLENAME = "HISTORY_SEARCH_BEAN";

    /** Columns in row order; DaoConfig reads them by reflection. */
    public static class Properties {
        /**
         * The primary key column is _id, the name Android cursor adapters expect.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Key = new Property(1, String.class, "key", false, "KEY");
        public static final Property City = new Property(2, String.class, "city", false, "CITY");
        public static final Property District = new Property(3, String.class, "district", false, "DISTRICT");
        public static final Property Lat = new Property(4, double.class, "lat", false, "LAT");
        public static final Property Lon = new Property(5, double.class, "lon", false, "LON");
        public static final Property Uid = new Property(6, String.class, "uid", false, "UID");
    }

    public HistorySearchBeanDao(DaoConfig config) {
        super(config);
    }

    static void createTable(Database db) {
        // LAT and LON are NOT NULL because the bean holds primitive doubles, while the text
        // columns allow null.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "\"KEY\" TEXT,\"CITY\" TEXT,\"DISTRICT\" TEXT,\"LAT\" REAL NOT NULL,\"LON\" REAL NOT NULL,\"UID\" TEXT)");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, HistorySearchBean entity) {
        // The statement is reused, so clearing first sets every parameter back to NULL before this
        // entity's values go in.
        stmt.clearBindings();
        // A null id stays unbound, that is NULL, so AUTOINCREMENT assigns the next key.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        // Bind indexes start at 1, one above the Properties ordinal: Key has ordinal 1 and is
        // bound at 2.
        bindText(stmt, 2, entity.getKey());
        bindText(stmt, 3, entity.getCity());
        bindText(stmt, 4, entity.getDistrict());
        stmt.bindDouble(5, entity.getLat());
        stmt.bindDouble(6, entity.getLon());
        bindText(stmt, 7, entity.getUid());
    }

    /**
     * Skips null, so the parameter stays NULL after clearBindings; binding null through the
     * Android bindString would throw.
     */
    private static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HistorySearchBean entity) {
        // Wraps the raw Android statement so both overloads share a single binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the key sits at offset and
        // Uid at offset + 6.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected HistorySearchBean readEntity(Cursor cursor, int offset) {
        return new HistorySearchBean(readKey(cursor, offset), text(cursor, offset + 1), text(cursor, offset + 2),
                text(cursor, offset + 3), cursor.getDouble(offset + 4), cursor.getDouble(offset + 5), text(cursor, offset + 6));
    }

    @Override
    protected void readEntity(Cursor cursor, HistorySearchBean entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setKey(text(cursor, offset + 1));
        entity.setCity(text(cursor, offset + 2));
        entity.setDistrict(text(cursor, offset + 3));
        // getDouble on a NULL cell would give 0.0, but the NOT NULL columns keep that case from
        // arising.
        entity.setLat(cursor.getDouble(offset + 4));
        entity.setLon(cursor.getDouble(offset + 5));
        entity.setUid(text(cursor, offset + 6));
    }

    /**
     * Returns null for a NULL cell instead of a string, so absent text stays absent.
     */
    private static String text(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected Long updateKeyAfterInsert(HistorySearchBean entity, long rowId) {
        // Stores the new row id in the bean, so a later update or delete of the same bean finds
        // its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(HistorySearchBean entity) {
        // Accepts a null entity and returns null instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(HistorySearchBean entity) {
        // A bean counts as stored only once it has an id; greenDAO's save uses this to choose
        // between an update and an insert.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Lets the DAO write row values back into existing beans, which the readEntity overload
        // that takes an entity relies on.
        return true;
    }
}
