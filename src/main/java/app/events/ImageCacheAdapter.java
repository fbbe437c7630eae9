/*
 * Bundles several unrelated roles in one class, chosen by the constructor used. The roles are a
 * bitmap pool keyed by size and config, a reader of transport stream program association sections
 * that registers program map readers in a TsReader, a writer that wraps a drawable's bitmap before
 * delegating, a playlist parser factory that wraps parsers in FilteringParser, and a holder that
 * publishes operation states to a future. Others are a lazily frozen copy of a map, a byte buffer
 * source and a font result dispatcher. The two Object fields cache and listener hold each role's
 * collaborators, and every method casts them, so a method called on an instance built for another
 * role fails with ClassCastException. Only toString reads the type field.
 */
package app.events;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.TextView;

import androidx.lifecycle.l0_2;

import app.bitmap.BitmapStore;
import app.bitmap.BufferPool;
import app.bitmap.PoolStrategy;
import app.bitmap.SizeKey;
import app.bitmap.SizeKeyPool;
import app.bitmapres.BitmapHolder;
import app.db.Database;
import app.encode.EncodeOptions;
import app.encode.ResourceWriter;
import app.executor.MainExecutor;
import app.extractor.BitReader;
import app.extractor.ExtractorSink;
import app.font.FontFetchResult;
import app.font.ResultRunnable;
import app.futures.ResultFuture;
import app.imaging.BitmapSizes;
import app.operation.FailedState;
import app.operation.OperationState;
import app.operation.SucceededState;
import app.operation.WorkOperation;
import app.parse.LoadableParser;
import app.playlist.MediaPlaylist;
import app.playlist.MultivariantPlaylist;
import app.playlist.PlaylistParserFactory;
import app.resource.ResourceHolder;
import app.task.dispatch.TypefaceCallback;
import app.tasks.PostedTask;
import app.ts.ProgramMapReader;
import app.ts.SectionBuffer;
import app.ts.SectionConsumer;
import app.ts.TrackIdGen;
import app.ts.TsReader;
import app.util.KotlinIntrinsics;
import app.util.PacketReader;
import app.util.TimeAdjuster;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ImageCacheAdapter implements WorkOperation, PoolStrategy, ResourceWriter, SectionConsumer, PlaylistParserFactory {

    /**
     * Role code given at construction; toString prints pool contents only for 6.
     */
    public final int type;
    /**
     * Runtime type depends on the constructor, for example SizeKeyPool for type 6, BitReader for
     * the TsReader form, or the source HashMap for type 16.
     */
    public Object cache;

    /**
     * Second collaborator whose type also depends on the constructor: GroupedMap for type 6,
     * ResultFuture for the default int form, the owning TsReader, or the frozen map once
     * getUnmodifiableMap has run.
     */
    public Object listener;

    /**
     * Example: describe(100, 50, ARGB_8888) gives "[100x50], ARGB_8888".
     */
    public static String describe(int width, int height, Bitmap.Config config) {
        return "[" + width + "x" + height + "], " + config;
    }

    /**
     * Needs the default int constructor's l0_2 holder and ResultFuture. The new state replaces the
     * stored one under the holder's lock, and j_3 is posted to the main thread after the lock is
     * released. The future is completed only for SucceededState (with the state) or FailedState
     * (with its cause); any other state only updates the holder.
     */
    public final void setRequest(OperationState request) {
        int postNeeded;
        l0_2 cacheHolder = (l0_2) this.cache;
        synchronized (cacheHolder.a) {
            try {
                // Set to 1 only when the previously stored value is still l0_2.k.
                postNeeded = cacheHolder.f == l0_2.k ? 1 : 0;
                cacheHolder.f = request;
            } catch (Throwable th) {
                throw th;
            }
        }
        if (postNeeded != 0) {
            MainExecutor.getInstance().postToMainThread(cacheHolder.j_3);
        }
        if ((request instanceof SucceededState) == false) {
            if ((request instanceof FailedState) == false) {
                return;
            }
            FailedState failedState = (FailedState) request;
            ((ResultFuture) this.listener).setException(failedState.cause);
            return;
        }
        SucceededState succeededState = (SucceededState) request;
        ((ResultFuture) this.listener).set(succeededState);
    }

    @Override // PlaylistParserFactory
    public final LoadableParser createParser() {
        // Delegates to the factory held in cache and wraps the result so it is filtered by the
        // list held in listener; createParserFor does the same for the two-playlist form.
        return new FilteringParser(((PlaylistParserFactory) this.cache).createParser(), (List) this.listener, 0);
    }

    @Override // ResourceWriter
    public final boolean encode(Object data, File file, EncodeOptions options) {
        ResourceHolder resource = (ResourceHolder) data;
        BitmapStore bitmapStore = (BitmapStore) this.cache;
        BitmapHolder bitmapHolder = new BitmapHolder(((BitmapDrawable) resource.get()).getBitmap(), bitmapStore);
        return ((ResourceWriter) this.listener).encode(bitmapHolder, file, options);
    }

    @Override // PlaylistParserFactory
    public final LoadableParser createParserFor(MultivariantPlaylist multivariantPlaylist, MediaPlaylist previousPlaylist) {
        return new FilteringParser(((PlaylistParserFactory) this.cache).createParserFor(multivariantPlaylist, previousPlaylist), (List) this.listener, 0);
    }

    /**
     * 6 builds the bitmap pool role used by get, put and removeLast. 16 stores only a HashMap,
     * leaving listener null so getUnmodifiableMap builds its copy on first use. Any other value
     * builds the operation state role and stores INITIAL through setRequest.
     */
    public ImageCacheAdapter(int i) {
        this.type = i;
        if (i != 6) {
            if (i != 16) {
                this.cache = new l0_2();
                this.listener = new ResultFuture();
                setRequest(WorkOperation.INITIAL);
                return;
            } else {
                this.cache = new HashMap();
                return;
            }
        }
        this.cache = new SizeKeyPool(0);
        this.listener = new GroupedMap(7);
    }

    /**
     * Leaves cache and listener null; only methods that handle null, such as getBuffer and
     * getUnmodifiableMap, suit this form.
     */
    public ImageCacheAdapter(int i, int i1) {
        this.type = i;
    }

    /**
     * Database role: listener is an EntityInserter of kind 3 bound to this adapter and the
     * database.
     */
    public ImageCacheAdapter(Database database) {
        this.type = 0;
        this.cache = database;
        this.listener = new EntityInserter(this, database, 3);
    }

    public ImageCacheAdapter(Object obj, Object obj2, int type) {
        this.type = type;
        this.cache = obj;
        this.listener = obj2;
    }

    /**
     * Note the reversed order from the three-argument form: the first argument goes to listener
     * and the second to cache.
     */
    public ImageCacheAdapter(Object obj, Object obj2, int type, int type2) {
        this.type = type;
        this.listener = obj;
        this.cache = obj2;
    }
    public ImageCacheAdapter(TsReader tsReader) {
        this.type = 13;
        this.listener = tsReader;
        // One 4-byte buffer reused for each table entry in consume.
        this.cache = new BitReader(new byte[4], 2);
    }

    public ImageCacheAdapter(TextView textView) {
        this.type = 1;
        // getClass() forces a NullPointerException for a null view before it is stored.
        textView.getClass();
        this.cache = textView;
    }

    @Override // SectionConsumer
    public final void consume(PacketReader data) {
        // Accepts only sections whose table id byte is 0 and whose next byte has the top bit
        // (0x80) set, then skips the remaining 6 header bytes.
        if (data.readUnsignedByte() != 0) {
            return;
        }
        if ((data.readUnsignedByte() & 128) == 0) {
            return;
        }
        data.skipBytes(6);
        // Each entry is 4 bytes; for example, 12 bytes left gives 3 entries.
        int entryCount = (data.limit - data.position) / 4;
        for (int i = 0; i < entryCount; i++) {
            BitReader bitReader = (BitReader) this.cache;
            data.readBytes(bitReader.data, 0, 4);
            bitReader.setPosition(0);
            // Each entry holds a 16-bit program number, 3 skipped bits and a 13-bit PID; program
            // number 0 carries no program map PID to register, so its 13 bits are skipped.
            int i2 = ((BitReader) this.cache).readBits(16);
            ((BitReader) this.cache).skipBits(3);
            if (i2 == 0) {
                ((BitReader) this.cache).skipBits(13);
            } else {
                int i3 = ((BitReader) this.cache).readBits(13);
                // A reader is added only for a PID not yet in payloadReaders, so repeated entries
                // or sections do not register it twice or inflate remainingProgramMaps.
                if (((TsReader) this.listener).payloadReaders.get(i3) == null) {
                    TsReader tsReader = (TsReader) this.listener;
                    tsReader.payloadReaders.put(i3, new SectionBuffer(new ProgramMapReader(tsReader, i3)));
                    ((TsReader) this.listener).remainingProgramMaps++;
                }
            }
        }
        TsReader tsReader2 = (TsReader) this.listener;
        // Outside mode 2 the reader on PID 0 is dropped after the first section, so later sections
        // on that PID find no reader.
        if (tsReader2.mode != 2) {
            tsReader2.payloadReaders.remove(0);
        }
    }

    /**
     * Type 18: listener holds the result of getAllSorted, fetched once here from the dao, which
     * must also be a MediaDao for the cast to succeed.
     */
    public ImageCacheAdapter(app.media.dao.ListLoader audioDao) {
        this.type = 18;
        KotlinIntrinsics.checkNotNullParameter(audioDao, "audioDao");
        this.cache = audioDao;
        this.listener = ((app.media.dao.MediaDao) audioDao).getAllSorted();
    }

    @Override // PoolStrategy
    public final Bitmap get(int width, int height, Bitmap.Config config) {
        // A SizeKey is taken from the pool and filled with the request; it is not handed back to
        // the pool here.
        SizeKey key = (SizeKey) ((SizeKeyPool) this.cache).obtain();
        key.width = width;
        key.height = height;
        key.config = config;
        return (Bitmap) ((GroupedMap) this.listener).get(key);
    }

    /**
     * Does nothing; everything this reader needs comes from the TsReader given at construction.
     */
    @Override // SectionConsumer
    public final void init(TimeAdjuster timeAdjuster, ExtractorSink output, TrackIdGen idGenerator) {}

    @Override // PoolStrategy
    public final void put(Bitmap bitmap) {
        SizeKeyPool keyPool = (SizeKeyPool) this.cache;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig();
        SizeKey key = (SizeKey) keyPool.obtain();
        key.width = width;
        key.height = height;
        key.config = config;
        ((GroupedMap) this.listener).put(key, bitmap);
    }

    @Override // PoolStrategy
    public final int getSize(Bitmap bitmap) {
        return BitmapSizes.byteSizeOf(bitmap);
    }

    @Override // PoolStrategy
    public final Bitmap removeLast() {
        return (Bitmap) ((GroupedMap) this.listener).removeLast();
    }

    @Override // PoolStrategy
    public final String logSize(int width, int height, Bitmap.Config config) {
        return describe(width, height, config);
    }

    @Override // PoolStrategy
    public final String logBitmap(Bitmap bitmap) {
        return describe(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    @Override // ResourceWriter
    public final int getEncodeStrategy(EncodeOptions options) {
        return ((ResourceWriter) this.listener).getEncodeStrategy(options);
    }

    /**
     * Drops both collaborators; every role method cast afterwards sees null.
     */
    public final void clear() {
        this.cache = null;
        this.listener = null;
    }

    /**
     * Synchronized so concurrent first calls build only one copy. The copy is taken once, so
     * entries added to cache later do not appear: with {a=1} frozen, putting b=2 in cache still
     * returns {a=1}.
     */
    public final synchronized Map getUnmodifiableMap() {
        try {
            if (((Map) this.listener) == null) {
                this.listener = Collections.unmodifiableMap(new HashMap((Map) this.cache));
            }
        } catch (Throwable th) {
            throw th;
        }
        return (Map) this.listener;
    }

    /**
     * With no pool (null listener) allocates exactly i bytes; otherwise asks the pool for a byte[]
     * for size i.
     */
    public final byte[] getBuffer(int i) {
        BufferPool bufferPool = (BufferPool) this.listener;
        if (bufferPool == null) {
            return new byte[i];
        }
        return (byte[]) bufferPool.get(i, byte[].class);
    }

    public final void onResult(FontFetchResult result) {
        // Status 0 posts a ResultRunnable carrying the typeface; any other status posts a
        // PostedTask carrying the status code. Both go through the Handler in listener, so the
        // callback in cache runs on that handler's thread.
        if (result.status == 0) {
            TypefaceCallback callback = (TypefaceCallback) this.cache;
            ((Handler) this.listener).post(new ResultRunnable(this, callback, result.typeface, 0));
        } else {
            TypefaceCallback callback = (TypefaceCallback) this.cache;
            ((Handler) this.listener).post(new PostedTask(this, callback, result.status, 4));
        }
    }

    @Override
    public String toString() {
        // Only type 6 prints its pooled bitmaps; other roles fall back to the default identity
        // string.
        int i = this.type;
        if (i == 6) {
            return "AttributeStrategy:\n  " + (GroupedMap) this.listener;
        }
        return super.toString();
    }
}
