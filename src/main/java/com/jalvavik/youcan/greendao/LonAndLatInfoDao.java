/*
 * Maps LonAndLatInfo entities to the LON_AND_LAT_INFO table through greenDAO's AbstractDao hooks,
 * and also serves the lookup that loads every row belonging to one user. bindValues fills
 * statement parameters in the column order of createTable, and readEntity builds entities from a
 * cursor at a given offset. updateKeyAfterInsert copies the generated id back after an insert.
 * _queryUserInfo_LatLngInfoList keeps one compiled query in the userInfo_LatLngInfoListQuery
 * field, builds it on first use and shares it across threads, then runs a per-thread copy with the
 * user id filled in.
 */
package com.jalvavik.youcan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalvavik.youcan.data.bean.LonAndLatInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LON_AND_LAT_INFO".
*/
public class LonAndLatInfoDao extends AbstractDao<LonAndLatInfo, Long> {

    public static final String TABLENAME = "LON_AND_LAT_INFO";

    /**
     * Properties of entity LonAndLatInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        /**
         * Latitude and longitude are kept as Strings and stored as TEXT, so any numeric handling
         * happens outside this DAO.
         */
        public final static Property Lat = new Property(2, String.class, "lat", false, "LAT");
        public final static Property Lng = new Property(3, String.class, "lng", false, "LNG");
    }

    /**
     * Cached query for the user relationship. It stays null until the first call to
     * _queryUserInfo_LatLngInfoList builds it, and its creation is guarded by this DAO's monitor.
     */
    private Query<LonAndLatInfo> userInfo_LatLngInfoListQuery;

    public LonAndLatInfoDao(DaoConfig config) {
        super(config);
    }
    
    public LonAndLatInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID has no foreign-key constraint, so rows are tied to a user only by matching
        // values in the query below. Either coordinate may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LON_AND_LAT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"LAT\" TEXT," + // 2: lat
                "\"LNG\" TEXT);"); // 3: lng
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LON_AND_LAT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LonAndLatInfo entity) {
        // Cleared first so that a null userId, lat or lng leaves its parameter NULL rather than
        // keeping the previous entity's binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(3, lat);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(4, lng);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LonAndLatInfo entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; keep the two in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(3, lat);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(4, lng);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LonAndLatInfo readEntity(Cursor cursor, int offset) {
        // With offset 0, cursor columns 0 to 3 hold id, userId, lat and lng. NULL values become
        // Java nulls.
        LonAndLatInfo entity = new LonAndLatInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lat
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // lng
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LonAndLatInfo entity, int offset) {
        // Overwrites all four fields of an existing instance, in the same order as the
        // constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLat(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLng(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(LonAndLatInfo entity, long rowId) {
        // Stores the generated row id so later updates or deletes of this object target the
        // inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LonAndLatInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LonAndLatInfo entity) {
        // Requires a non-null entity. A null id means the row has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "latLngInfoList" to-many relationship of UserInfo. */
    public List<LonAndLatInfo> _queryUserInfo_LatLngInfoList(Long userId) {
        // The lock covers only the creation of the shared query, so two first callers cannot both
        // build it. Running the query happens outside the lock.
        synchronized (this) {
            if (userInfo_LatLngInfoListQuery == null) {
                QueryBuilder<LonAndLatInfo> queryBuilder = queryBuilder();
                // eq(null) is a placeholder condition. Its parameter at index 0 is replaced with
                // the real user id on every call.
                queryBuilder.where(Properties.UserId.eq(null));
                userInfo_LatLngInfoListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy bound to the calling thread. Setting the parameter here
        // therefore does not disturb another thread running the same query at the same time.
        Query<LonAndLatInfo> query = userInfo_LatLngInfoListQuery.forCurrentThread();
        query.setParameter(0, userId);
        // Runs the query and loads every row whose USER_ID matches into a new list. A user with no
        // rows gives an empty list.
        return query.list();
    }

}
