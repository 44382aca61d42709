/*
 * Packs many unrelated helpers into one class: the int kind, fixed by whichever constructor ran,
 * decides what the untyped slots primary and secondary hold and which methods make sense. Roles
 * include a SQLite query with bind arguments, a bitmap-drawable encoder, a cross-process file
 * lock, a per-thread value map, a pointer hit-test tree, an emoji EditText helper, billing logging
 * and broadcast helpers, a lazily created IO handler and a main-thread observer set. Methods cast
 * the slots to the types their kind's constructor stored, so calling a method meant for another
 * kind fails with a cast or null error. Among the methods, only equals, hashCode, toString, get,
 * reset and getSize switch on kind; the rest assume it.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.n_2;
import com.android.billingclient.api.u_2;
import com.android.billingclient.api.w_2;
import com.bumptech.glide.load.EncodeStrategy;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzfm;
import com.google.android.gms.internal.play_billing.zzfy;
import com.google.android.gms.internal.play_billing.zzfz;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.i_2;
import com.google.android.play.core.assetpacks.p0_2;
import com.google.android.play.core.assetpacks.r0_2;
import com.google.android.play.core.assetpacks.s0_2;

import appcompat.Styleable;
import bitmap.BitmapResource;
import bitmappool.BitmapPool;
import client.IntegrityClient;
import collection.MutableVector;
import container.Container;
import emoji.EmojiEditTextHelper;
import engine.Resource;
import app.functions.Function0;
import inject.Provider;
import integrity.ComponentProvider;
import integrity.IntegrityService;
import layout.LayoutCoordinates;
import load.Options;
import load.ResourceEncoder;
import logging.BundleBuilder;
import logging.EventLogger;
import marker.ConstructorMarker;
import node.HitTestResult;
import node.PointerInputNode;
import pairs.ObjectPair;
import pointer.InternalPointerEvent;
import pointer.Node;
import pointer.NodeParent;
import pointer.PointerId;
import settings.SettingsSource;
import db.sqlite.SqliteProgram;
import db.sqlite.SqliteQuery;
import db.sqlite.SqliteStatement;
import statement.StatementOwner;
import app.tasks.DispatchRunnable;
import threads.ThreadMap;
import threads.ThreadMaps;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public class MultiKindHolder implements SqliteQuery, ResourceEncoder, Provider, r0_2, ComponentProvider, Continuation {
    // Selects which role this instance plays; set by the constructor that created it.
    public int kind;
    /**
     * Type depends on kind; for example kind 7 keeps the SQL string here and kind 20 the
     * FileChannel.
     */
    public Object primary;
    /**
     * Also kind-dependent; kind 7 keeps the bind arguments here, kind 20 the FileLock, and kind 2
     * the monitor that guards writes to the thread map.
     */
    public Object secondary;

    /**
     * Builds the kinds whose slots are created here rather than passed in; kinds 8 and 15 leave
     * both slots null, and any unlisted kind, including 0 from the marker constructor, puts a new
     * i_2(1) in primary and leaves secondary null for getIoHandler to fill.
     */
    public MultiKindHolder(int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 2:
                // Starts from the shared empty map; setThreadLocalValue replaces it with larger
                // maps while holding the plain Object in secondary.
                primary = new AtomicReference<>(ThreadMaps.EMPTY);
                secondary = new Object();
                return;
            case 5:
                // Capacity 16, size 0; references that show up in the queue in secondary are
                // removed from this vector by expungeStaleReferences.
                primary = new MutableVector<>(new Reference[16], 0);
                secondary = new ReferenceQueue<>();
                return;
            case 8:
            case 15:
                return;
            case 13:
                primary = new AtomicReference<>();
                secondary = new Container<>();
                return;
            case 18:
                // Initial capacity 16, load factor 0.75, concurrency level 10.
                primary = new ConcurrentHashMap<>(16, 0.75f, 10);
                secondary = new ReferenceQueue<>();
                return;
            case 22:
                // Main-looper handler, so postOnHandler runs actions on the main thread; the
                // HashSet collects observers.
                primary = new Handler(Looper.getMainLooper());
                secondary = new HashSet<>();
                return;
            default:
                primary = new i_2(1);
                return;
        }
    }

    public MultiKindHolder(com.android.billingclient.api.j_2 details, List list) {
        this.kind = 10;
        primary = list;
        secondary = details;
    }

    public MultiKindHolder(s0_2 state, List packNames) {
        this.kind = 16;
        primary = state;
        secondary = packNames;
    }

    public MultiKindHolder(com.google.firebase.iid.b_2 owner, Pair pair) {
        this.kind = 19;
        primary = owner;
        secondary = pair;
    }

    /**
     * The marker is ignored; delegating to kind 0 lands in the default branch.
     */
    public MultiKindHolder(ConstructorMarker marker) {
        this(0);
    }

    /**
     * Hit-test root: the layout coordinates plus an empty NodeParent tree that
     * updatePointerInputNodes fills and hitTest dispatches through.
     */
    public MultiKindHolder(LayoutCoordinates rootCoordinates) {
        this.kind = 3;
        primary = rootCoordinates;
        secondary = new NodeParent();
    }

    public MultiKindHolder(ComponentProvider contextProvider, ComponentProvider serviceProvider) {
        this.kind = 17;
        primary = contextProvider;
        secondary = serviceProvider;
    }

    /**
     * Billing logger; config may be null, which the log methods check before adding it to each
     * record.
     */
    public MultiKindHolder(Context context, zzfm config) {
        this.kind = 9;
        secondary = new u_2(context);
        primary = config;
    }

    /**
     * Passes this instance, still being built, to the w_2 constructor; unregisterBroadcastReceiver
     * later reads that w_2 back from secondary.
     */
    public MultiKindHolder(Context context, n_2 listener, com.android.billingclient.api.c_2 callback, MultiKindHolder billingLogger) {
        this.kind = 11;
        primary = context;
        secondary = new w_2(this, listener, callback, billingLogger);
    }

    public MultiKindHolder(Provider contextProvider, Provider loggerProvider) {
        this.kind = 14;
        primary = contextProvider;
        secondary = loggerProvider;
    }

    public MultiKindHolder(BitmapPool bitmapPool, ResourceEncoder encoder) {
        this.kind = 12;
        primary = bitmapPool;
        secondary = encoder;
    }

    public MultiKindHolder(MutableVector vector, Function0 function0) {
        this.kind = 4;
        primary = vector;
        secondary = function0;
    }

    /**
     * Created by acquireFileLock only once the lock is held; releaseLock frees both.
     */
    public MultiKindHolder(FileChannel channel, FileLock lock) {
        this.kind = 20;
        primary = channel;
        secondary = lock;
    }

    /**
     * bindings may be null, in which case bindTo binds nothing.
     */
    public MultiKindHolder(String query, Object[] bindings) {
        this.kind = 7;
        primary = query;
        secondary = bindings;
    }

    /**
     * Identity-based set, so two distinct objects that are equal by equals are both kept.
     */
    public MultiKindHolder(StatementOwner owner) {
        this.kind = 6;
        primary = Collections.newSetFromMap(new IdentityHashMap());
        secondary = owner;
    }

    /**
     * Query with no bind arguments.
     */
    public MultiKindHolder(String query) {
        this(query, null);
    }

    public MultiKindHolder(SettingsSource source) {
        this.kind = 21;
        secondary = SynchronizedMaps.newSynchronizedMap();
        primary = source;
    }

    // Returns null when the lock file cannot be opened or locked.
    public static MultiKindHolder acquireFileLock(Context context, String lockFilePrefix) {
        // Both start null so the catch block can close only what was actually opened.
        FileChannel channel = null;
        FileLock lock = null;
        try {
            // The file lives in the app's private files directory; mode "rw" creates it when
            // absent.
            File lockFile = new File(context.getFilesDir(), lockFilePrefix);
            channel = new RandomAccessFile(lockFile, "rw").getChannel();
            // Blocks until an exclusive lock on the whole file is granted; a second overlapping
            // lock in the same JVM throws OverlappingFileLockException instead.
            lock = channel.lock();
            return new MultiKindHolder(channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            // Errors are caught as well as IOException, so any failure ends in a null return
            // rather than propagating.
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // Release the lock before closing its channel, the same order as releaseLock; failures
            // during this cleanup are ignored.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    /**
     * Kind 16: among the values of item.e, keeps for each id listed in secondary the p0_2 with the
     * largest a. Example: entries (x, 2), (x, 5), (y, 1) with ids [x] give {x: the entry with 5},
     * and y is skipped.
     */
    @Override
    public Object a() {
        s0_2 item = (s0_2) this.primary;
        List uids = (List) this.secondary;
        Map result = new HashMap();
        for (p0_2 item3 : item.e.values()) {
            String uid = item3.c.a;
            if (uids.contains(uid)) {
                p0_2 item2 = (p0_2) result.get(uid);
                // A missing entry counts as -1, so an entry whose a is -1 or lower is never
                // stored.
                int i = item2 == null ? -1 : item2.a;
                // Strictly greater, so on a tie the first entry seen stays.
                if (i < item3.a) {
                    result.put(uid, item3);
                }
            }
        }
        return result;
    }

    @Override
    public String getSql() {
        return (String) this.primary;
    }

    /**
     * Binds each argument by its runtime type; Float widens to double, every integral wrapper to
     * long, Boolean to 1 or 0, and null binds NULL.
     */
    @Override
    public void bindTo(SqliteProgram program) {
        Object[] arguments = (Object[]) this.secondary;
        int i = 0;
        if (arguments != null) {
            for (Object arg : arguments) {
                // Incremented before use, so the first argument goes to index 1, the first SQLite
                // parameter position.
                i++;
                if (arg == null) {
                    ((SqliteStatement) program).bindNull(i);
                } else if (arg instanceof byte[]) {
                    ((SqliteStatement) program).bindBlob(i, (byte[]) arg);
                } else if (arg instanceof Float) {
                    ((SqliteStatement) program).bindDouble(i, (double) ((Float) arg).floatValue());
                } else if (arg instanceof Double) {
                    ((SqliteStatement) program).bindDouble(i, ((Double) arg).doubleValue());
                } else if (arg instanceof Long) {
                    ((SqliteStatement) program).bindLong(i, ((Long) arg).longValue());
                } else if (arg instanceof Integer) {
                    ((SqliteStatement) program).bindLong(i, (long) ((Integer) arg).intValue());
                } else if (arg instanceof Short) {
                    ((SqliteStatement) program).bindLong(i, (long) ((Short) arg).shortValue());
                } else if (arg instanceof Byte) {
                    ((SqliteStatement) program).bindLong(i, (long) ((Byte) arg).byteValue());
                } else if (arg instanceof String) {
                    ((SqliteStatement) program).bindString(i, (String) arg);
                } else if (arg instanceof Boolean) {
                    SqliteStatement statement = (SqliteStatement) program;
                    long longValue = ((Boolean) arg).booleanValue() ? 1 : 0;
                    statement.bindLong(i, longValue);
                } else {
                    // Any other type, such as a Character, throws IllegalArgumentException;
                    // arguments before it are already bound.
                    throw new IllegalArgumentException("Cannot bind " + arg + " at index " + i + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                }
            }
        }
    }

    /**
     * Kind 12: takes the Bitmap out of the resource's BitmapDrawable, wraps it in a BitmapResource
     * tied to the pool in primary and lets the encoder in secondary write it; a resource that does
     * not hold a BitmapDrawable fails the cast.
     */
    @Override
    public boolean encodeBitmapToFile(Object resource, File file, Options options) {
        Resource resource2 = (Resource) resource;
        return ((ResourceEncoder) this.secondary).encodeBitmapToFile(new BitmapResource(((BitmapDrawable) resource2.get()).getBitmap(), (BitmapPool) this.primary), file, options);
    }

    /**
     * Strategy comes from the same wrapped encoder that does the writing.
     */
    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return ((ResourceEncoder) this.secondary).getEncodeStrategy(options);
    }

    /**
     * Kind 8 compares by value: equal to an ObjectPair whose first and second match primary and
     * secondary; anything that is not an ObjectPair yields false. Every other kind uses identity.
     */
    @Override
    public boolean equals(Object other) {
        switch (this.kind) {
            default:
                return super.equals(other);
            case 8:
                if ((other instanceof ObjectPair)) {
                    ObjectPair pair = (ObjectPair) other;
                    Object theirs = pair.first;
                    Object mine = this.primary;
                    boolean bool = true;
                    // Match means identical, or equal by the pair member's equals, so a null
                    // member matches only a null slot.
                    if (((theirs == mine) || ((theirs != null) && (theirs.equals(mine))))) {
                        theirs = pair.second;
                        mine = this.secondary;
                        if (theirs != mine && (theirs == null || !theirs.equals(mine))) {
                            bool = false;
                        }
                        return bool;
                    }
                }
                return false;
        }
    }

    /**
     * Kind 8 XORs the two slot hashes, null counting as 0; for example hashes 6 and 3 give 5, and
     * swapping the slots gives the same 5.
     */
    @Override
    public int hashCode() {
        switch (this.kind) {
            case 8:
                Object obj = this.primary;
                int i = 0;
                if (obj == null) {
                    i = 0;
                } else {
                    i = obj.hashCode();
                }
                Object obj2 = this.secondary;
                int i2 = 0;
                if (obj2 != null) {
                    i2 = obj2.hashCode();
                }
                return i ^ i2;
            default:
                return super.hashCode();
        }
    }

    /**
     * Kind 1: keeps the EditText and an EmojiEditTextHelper made for it; wrapKeyListener,
     * setEnabled, readStyleAttributes and createInputConnection go through that helper.
     */
    public MultiKindHolder(EditText editText) {
        this.kind = 1;
        primary = editText;
        secondary = new EmojiEditTextHelper(editText, false);
    }

    /**
     * Kind 3: walks the hit path from outermost to innermost, descending from the root. While each
     * node matches an existing child by modifierNode, that child is marked and gains the pointer
     * id; after the first level with no match, each remaining node becomes a new chain. Example: a
     * root child A that holds B, given the path [A, C], reuses A and adds C under it.
     */
    public void updatePointerInputNodes(long timeMillis, List<? extends PointerInputNode> pointerInputNodes) {
        NodeParent rootNode = (NodeParent) this.secondary;
        // The list must be a HitTestResult, since its size and values array are read directly.
        HitTestResult nodes = (HitTestResult) pointerInputNodes;
        int size = nodes.size;
        boolean reused = true;
        // Once reused turns false it stays false, because a newly made node has no children to
        // match.
        for (int i = 0; i < size; i++) {
            Node other;
            PointerInputNode modifier = (PointerInputNode) nodes.values[i];
            if (reused) {
                MutableVector children = rootNode.children;
                // Linear scan that stops at the first child whose modifierNode equals the current
                // node; an empty child list leaves other null.
                int count = children.size;
                other = null;
                if (count > 0) {
                    Object[] objArray = children.content;
                    int n = 0;
                    do {
                        Node other2 = (Node) objArray[n];
                        if (Objects.equals(other2.modifierNode, modifier)) {
                            other = other2;
                            break;
                        }
                    } while (++n < count);
                }
                if (other != null) {
                    other.marked = true;
                    // The id is added only when absent, so repeated calls for one pointer do not
                    // duplicate it.
                    if (!other.pointerIds.contains(new PointerId(timeMillis))) {
                        other.pointerIds.add(new PointerId(timeMillis));
                    }
                    rootNode = other;
                    continue;
                }
                reused = false;
            }
            Node other3 = new Node(modifier);
            other3.pointerIds.add(new PointerId(timeMillis));
            rootNode.children.add(other3);
            rootNode = other3;
        }
    }

    /**
     * Kind 2 returns the calling thread's value, or null when that thread never set one; the
     * lookup reads the current map without the monitor that setThreadLocalValue holds. Other kinds
     * build a new BundleBuilder on each call from the Context and EventLogger their two providers
     * return.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 2:
                ThreadMap cache = (ThreadMap) ((AtomicReference) this.primary).get();
                Thread currentThread = Thread.currentThread();
                Object value;
                // A negative index means the thread id has no entry.
                int index = cache.find(currentThread.getId());
                if (index >= 0) {
                    value = cache.values[index];
                } else {
                    value = null;
                }
                return value;
            default:
                Context context = (Context) ((Provider) this.primary).get();
                EventLogger eventLogger = (EventLogger) ((Provider) this.secondary).get();
                return new BundleBuilder(context, eventLogger);
        }
    }

    /**
     * Creates the handler at most once using double-checked locking on the class monitor, which
     * every instance shares. A pooled handler from the queue in primary's c is reused when
     * available, otherwise a new thread is started; later calls return the stored handler without
     * locking.
     */
    public WeakRefHandler getIoHandler() {
        if (this.secondary == null) {
            synchronized (MultiKindHolder.class) {
                if (this.secondary == null) {
                    WeakRefHandler createHandler;
                    BlockingQueue queue = (BlockingQueue) ((i_2) this.primary).c;
                    // poll returns null on an empty queue instead of waiting, which selects the
                    // new-thread branch.
                    PooledHandler pooled = (PooledHandler) queue.poll();
                    if (pooled != null) {
                        ((WeakRefHandler) pooled).callbackRef = new WeakReference<>(null);
                        HandlerThread thread = ((WeakRefHandler) pooled).thread;
                        if (thread != null) {
                            // A reused thread may still carry another name, so it is renamed to
                            // match.
                            thread.setName("ssdk_io_handler");
                        }
                        createHandler = (WeakRefHandler) pooled;
                    } else {
                        HandlerThread thread2 = new HandlerThread("ssdk_io_handler");
                        // Must be started first, because WeakRefHandler's constructor calls
                        // getLooper, which returns null for a thread that is not alive.
                        thread2.start();
                        createHandler = new WeakRefHandler(thread2, null);
                    }
                    this.secondary = createHandler;
                }
            }
        }
        return (WeakRefHandler) this.secondary;
    }

    /**
     * Kind 4 empties the vector and then runs the callback, so the callback sees size 0; any other
     * kind drops both slots to null.
     */
    public void reset() {
        switch (this.kind) {
            case 4:
                ((MutableVector) this.primary).clear();
                ((Function0) this.secondary).invoke();
                return;
            default:
                this.primary = null;
                this.secondary = null;
                return;
        }
    }

    /**
     * Drains the queue in secondary with non-blocking poll and removes each reference from the
     * vector in primary; the first null poll ends the loop.
     */
    public void expungeStaleReferences() {
        Object ref;
        do {
            ref = ((ReferenceQueue) this.secondary).poll();
            if (ref != null) {
                ((MutableVector) this.primary).remove(ref);
            }
        } while (ref != null);
    }

    /**
     * Kind 3 dispatch: if buildCache returns false, nothing is dispatched and the result is false.
     * Otherwise the main pass runs, then the final pass, which is called before the || so it runs
     * even when the main pass returned true; the result is true if either pass returned true.
     */
    public boolean hitTest(InternalPointerEvent hitTestResult, boolean isTouchEvent) {
        boolean a = ((NodeParent) this.secondary).buildCache((Map) hitTestResult.changes, (LayoutCoordinates) this.primary, hitTestResult, isTouchEvent);
        if (!a) {
            return false;
        }
        a = ((NodeParent) this.secondary).dispatchMainEventPass((Map) hitTestResult.changes, (LayoutCoordinates) this.primary, hitTestResult, isTouchEvent);
        if (((NodeParent) this.secondary).dispatchFinalEventPass(hitTestResult) || a) {
            return true;
        }
        return false;
    }

    /**
     * NumberKeyListener instances pass through untouched; any other listener is replaced by what
     * the emoji helper's getKeyListener returns for it.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        if ((keyListener instanceof NumberKeyListener)) {
            return keyListener;
        }
        return ((EmojiEditTextHelper) this.secondary).helper.getKeyListener(keyListener);
    }

    /**
     * Kind 4 reads the size directly; other kinds first remove references waiting in the queue so
     * they are not counted.
     */
    public int getSize() {
        switch (this.kind) {
            case 4:
                return ((MutableVector) this.primary).size;
            default:
                expungeStaleReferences();
                return ((MutableVector) this.primary).size;
        }
    }

    /**
     * Enabled defaults to true and changes only when the style has a value at index 14 of
     * Styleable.TEXT_VIEW_ATTRS. The TypedArray is recycled in finally, even if reading throws,
     * and setEnabled runs after recycling.
     */
    public void readStyleAttributes(AttributeSet attributes, int defStyleAttr) {
        EditText y = (EditText) this.primary;
        boolean enabled = true;
        TypedArray a = y.getContext().obtainStyledAttributes(attributes, Styleable.TEXT_VIEW_ATTRS, defStyleAttr, 0);
        try {
            if (a.hasValue(14)) {
                enabled = a.getBoolean(14, true);
            }
        } finally {
            a.recycle();
        }
        setEnabled(enabled);
    }

    /**
     * Synchronized on this, together with removeObserver, because a HashSet is not thread-safe;
     * adding the same observer twice keeps one entry.
     */
    public synchronized void addObserver(Observer observer) {
        ((HashSet) this.secondary).add(observer);
    }

    public void setEnabled(boolean enabled) {
        ((EmojiEditTextHelper) this.secondary).helper.setEnabled(enabled);
    }

    /**
     * A null connection returns null without asking the helper; otherwise the helper's result
     * replaces it.
     */
    public InputConnection createInputConnection(InputConnection conn, EditorInfo editorInfo) {
        EmojiEditTextHelper state = (EmojiEditTextHelper) this.secondary;
        if (conn == null) {
            return null;
        }
        return state.helper.onCreateInputConnection(conn, editorInfo);
    }

    /**
     * Kind 22: queues a DispatchRunnable holding this holder and the action on the main-thread
     * handler, so it runs later on the main thread rather than inline.
     */
    public synchronized void postOnHandler(Object runAction) {
        ((Handler) this.primary).post(new DispatchRunnable(this, runAction));
    }

    /**
     * Releases the lock before closing the channel; if release throws, close is skipped and the
     * error is only logged.
     */
    public void releaseLock() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    public synchronized void removeObserver(Observer observer) {
        ((HashSet) this.secondary).remove(observer);
    }

    /**
     * Writes in place when the thread already has a slot; otherwise stores the map that newWith
     * returns with the added entry, so get sees either the old or the new map. Writes hold the
     * monitor in secondary, so two new threads cannot each extend the same old map and lose one
     * entry.
     */
    public void setThreadLocalValue(Object value) {
        Thread currentThread = Thread.currentThread();
        long id = currentThread.getId();
        Object obj = this.secondary;
        synchronized (obj) {
            boolean z;
            ThreadMap cache = (ThreadMap) ((AtomicReference) this.primary).get();
            int index = cache.find(id);
            if (index < 0) {
                z = false;
            } else {
                cache.values[index] = value;
                z = true;
            }
            if (!z) {
                ((AtomicReference) this.primary).set(cache.newWith(id, value));
            }
        }
    }

    /**
     * Kind 19: removes the stored Pair from b of the primary object while holding that object's
     * monitor, then returns the task unchanged.
     */
    @Override
    public Object then(Task task) {
        synchronized (this.primary) {
            ((com.google.firebase.iid.b_2) this.primary).b.remove((Pair) this.secondary);
        }
        return task;
    }

    /**
     * Kind 8 prints Pair{first second}, for example Pair{a 1}; other kinds use Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            default:
                return super.toString();
            case 8:
                return "Pair{" + this.primary + " " + this.secondary + "}";
        }
    }

    /**
     * Kind 9: builds a record from the optional config in primary plus the event and passes it to
     * a on the u_2 in secondary; any Throwable is caught and only logged.
     */
    public void logClientEvent(zzfb event) {
        try {
            zzfy prototype = zzfz.zzv();
            if (((zzfm) this.primary) != null) {
                prototype.zzk((zzfm) this.primary);
            }
            prototype.zzi(event);
            ((u_2) this.secondary).a((zzfz) prototype.zzc());
        } catch (Throwable th) {
            zzb.zzj("BillingLogger", "Unable to log.");
        }
    }

    /**
     * Same as logClientEvent, but adds the error through zzj in place of the event through zzi.
     */
    public void logErrorEvent(zzff error) {
        try {
            zzfy prototype = zzfz.zzv();
            if (((zzfm) this.primary) != null) {
                prototype.zzk((zzfm) this.primary);
            }
            prototype.zzj(error);
            ((u_2) this.secondary).a((zzfz) prototype.zzc());
        } catch (Throwable th) {
            zzb.zzj("BillingLogger", "Unable to log.");
        }
    }

    /**
     * Kind 11: unregisters only while the w_2 flag d is set, then clears it, so a second call logs
     * instead of reaching unregisterReceiver, which throws for a receiver that is not registered.
     */
    public void unregisterBroadcastReceiver() {
        w_2 manager = (w_2) this.secondary;
        Context context = (Context) this.primary;
        if (manager.d) {
            context.unregisterReceiver((w_2) manager.e.secondary);
            manager.d = false;
            return;
        }
        zzb.zzj("BillingBroadcastManager", "Receiver is not registered.");
    }

    /**
     * Kind 17: asks each provider for its component on every call and combines the Context and
     * IntegrityService into a new IntegrityClient.
     */
    @Override
    public Object createClientComponents() {
        Context context = (Context) ((ComponentProvider) this.primary).createClientComponents();
        IntegrityService integrityService = (IntegrityService) ((ComponentProvider) this.secondary).createClientComponents();
        return new IntegrityClient(context, integrityService);
    }

}
