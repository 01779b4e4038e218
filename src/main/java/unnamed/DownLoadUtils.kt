/*
 * Keeps download records in a down table keyed by play_url, so saving a record with a url that is
 * already stored replaces the whole row. DownLoadUtils holds one database per application context,
 * and DownloadDao and DownModuleDao delegate to it. DownModuleDao.query and DownloadStore keep
 * only state 3 records. FileUtils and AppStorage resolve through FileUtil to the external files
 * dir, or to internal files when external storage is unavailable.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.alnoto.cotton.data.bean.DownModule
import java.io.File

/** The download records, in SQLite with parameterised SQL. */
class DownDb(ctx: Context) : SQLiteOpenHelper(ctx.applicationContext, "downloads.db", null, 1) {
    /**
     * read takes columns by position, so this column order must match its indexes 0 to 5.
     */
    override fun onCreate(db: SQLiteDatabase) = db.execSQL(
        "CREATE TABLE down(play_url TEXT PRIMARY KEY, state INTEGER, progress TEXT, videoId INTEGER, position INTEGER, name TEXT)")
    /**
     * With no upgrade steps, raising the version would leave the existing table unchanged.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}

object DownLoadUtils {
    private var connection: Pair<Context, SQLiteDatabase>? = null // one connection, shared by the engine thread and the screens
    /**
     * Synchronized so concurrent first calls open one database; it is reused while the application
     * context is the same object.
     */
    @Synchronized private fun db(ctx: Context) = connection?.takeIf { it.first === ctx.applicationContext }?.second
        ?: DownDb(ctx).writableDatabase.also { connection = ctx.applicationContext to it }
    private fun read(ctx: Context, where: String?, args: Array<String>?): ArrayList<DownModule> {
        val out = ArrayList<DownModule>()
        // Reads all columns in table order; a null progress or name becomes the empty string.
        db(ctx).query("down", null, where, args, null, null, null).use { c ->
            while (c.moveToNext()) out.add(DownModule(c.getString(0), c.getInt(1), c.getString(2) ?: "",
                c.getLong(3), c.getInt(4), c.getString(5) ?: ""))
        }
        return out
    }
    @JvmStatic fun getList(ctx: Context): List<DownModule> = read(ctx, null, null)
    /**
     * play_url is the primary key, so at most one row matches.
     */
    @JvmStatic fun find(ctx: Context, url: String) = read(ctx, "play_url=?", arrayOf(url)).firstOrNull()
    /**
     * The id is bound as text, and the INTEGER column's affinity converts it, so 42 matches a
     * stored 42.
     */
    @JvmStatic fun query(ctx: Context, videoId: Long): List<DownModule> = read(ctx, "videoId=?", arrayOf(videoId.toString()))
    @JvmStatic fun update(ctx: Context, record: DownModule) {
        val v = ContentValues().apply {
            put("play_url", record.play_url); put("state", record.state); put("progress", record.progress)
            put("videoId", record.videoId); put("position", record.position); put("name", record.name)
        }
        // CONFLICT_REPLACE removes a row with the same play_url before inserting, so update also
        // creates new records.
        db(ctx).insertWithOnConflict("down", null, v, SQLiteDatabase.CONFLICT_REPLACE)
    }
    /**
     * Matches by url only; the record's other fields are ignored.
     */
    @JvmStatic fun delete(ctx: Context, record: DownModule) { db(ctx).delete("down", "play_url=?", arrayOf(record.play_url)) }
    @JvmStatic fun clear(ctx: Context) { db(ctx).delete("down", null, null) }
}

object DownloadDao {
    @JvmStatic fun getDownloads(ctx: Context) = DownLoadUtils.getList(ctx)
    @JvmStatic fun update(ctx: Context, record: DownModule) = DownLoadUtils.update(ctx, record)
}
/** DownModuleDao.query and DownloadStore read the finished records (state 3) only. */
object DownModuleDao {
    /**
     * Filters in memory after querying every record for the id.
     */
    @JvmStatic fun query(ctx: Context, videoId: Long) = DownLoadUtils.query(ctx, videoId).filter { it.state == 3 }
    @JvmStatic fun delete(ctx: Context, record: DownModule) = DownLoadUtils.delete(ctx, record)
}
object DownloadStore { @JvmStatic fun getDownloadList(ctx: Context) = DownLoadUtils.getList(ctx).filter { it.state == 3 } }

/**
 * getExternalFilesDir returns null when shared storage is unavailable, and the internal files dir
 * is used then.
 */
object FileUtil { @JvmStatic fun getExternalFilesDir(ctx: Context): File = ctx.getExternalFilesDir(null) ?: ctx.filesDir }
object FileUtils {
    @JvmStatic fun getDownloadDir(ctx: Context) = FileUtil.getExternalFilesDir(ctx)
    @JvmStatic fun getDownloadRoot(ctx: Context) = FileUtil.getExternalFilesDir(ctx)
}
object AppStorage { @JvmStatic fun getDir(ctx: Context) = FileUtil.getExternalFilesDir(ctx) }
/**
 * Deletes the file or directory and everything under it; returns false if any part could not be
 * deleted.
 */
object FileManager { @JvmStatic fun delete(f: File) = f.deleteRecursively() }
