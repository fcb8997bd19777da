/*
 * A lazily created singleton that keeps UploadBarrierInfoBean records in an xUtils database file
 * on external storage. Every operation opens the database through DbUtils.create, with a path
 * built from the package name. Database errors are printed and swallowed, not thrown, so callers
 * see a null list or a silent no-op.
 */
package common.sys;

import android.os.Environment;

import com.jalvavik.youcan.barrier.json.UploadBarrierInfoBean;
import com.jalvavik.youcan.main.YoucanApplication;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class SysDBUtils {

    private SysDBUtils() {
    }

    public static final SysDBUtils getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * The holder class defers creation until getInstance first runs, and JVM class initialization
     * guarantees one instance even when first calls are concurrent.
     */
    private static class LazyHolder {
        private static final SysDBUtils INSTANCE = new SysDBUtils();
    }

    public List<UploadBarrierInfoBean> getNotUploadBarrierInfoList(String username) {
        List<UploadBarrierInfoBean> list = null;
        try {
            list = getMyDbUtils().findAll(Selector.from(UploadBarrierInfoBean.class).where(WhereBuilder.b("username", "=", username)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // This is null when the query fails.
        return list;
    }

    private DbUtils getMyDbUtils() {
        return DbUtils.create(YoucanApplication.getInstance(), Environment.getExternalStorageDirectory() + "/youcan/" +
                YoucanApplication.getInstance().getPackageName() + ".db").configAllowTransaction(true);
    }

    public void saveOrUpdateBarrierInfo(UploadBarrierInfoBean beans) {
        try {
            getMyDbUtils().saveOrUpdate(beans);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void deleteBarrierInfo(String username, String bookid, String passid) {
        try {
            // Deletes only the rows that match all three columns at once.
            getMyDbUtils().delete(UploadBarrierInfoBean.class, WhereBuilder.b("bookId", "=", bookid).and("passId", "=", passid).and("username", "=", username));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void testDBTable(Object obj, Class<?> cls){
        if(obj==null)return;
        try {
            getMyDbUtils().saveOrUpdate(obj);
        } catch (Exception ex) {
            System.out.println("表" + cls + "有错,已重建：" + ex.getMessage());
            try {
                // If the save fails for any reason, the table for cls is dropped along with its
                // rows, and the save is not retried.
                getMyDbUtils().dropTable(cls);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

    }
}
