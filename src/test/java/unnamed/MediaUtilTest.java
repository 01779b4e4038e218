/*
 * Plain JUnit tests for small media, collection and I/O helpers. Each test builds one object,
 * drives it with fixed inputs and checks exact numbers, messages or identities. The DVB subtitle
 * test is the most involved. It uses a recording sink and a helper that feeds split packets, to
 * show that every track receives the same checked payload.
 */
package unnamed;

import static org.junit.Assert.*;

import com.mbridge.msdk.playercommon.exoplayer2.Format;

import org.apache.commons.io.TaggedIOException;
import org.jupnp.support.model.container.Container;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

public class MediaUtilTest {
    @Test
    public void decoderInputBufferGrowsOnlyInHeapMode() {
        DecoderInputBuffer heap = new DecoderInputBuffer(DecoderInputBuffer.BUFFER_MODE_HEAP);
        // In heap mode an empty buffer is allocated to fit the 2 requested bytes.
        heap.ensureSpaceForWrite(2);
        heap.data.put((byte) 7).put((byte) 8);
        // This call needs position 2 plus 3, so the buffer grows to exactly 5 bytes. The written
        // bytes and the position are carried over.
        heap.ensureSpaceForWrite(3);
        assertEquals(5, heap.data.capacity());
        assertEquals(2, heap.data.position());
        assertEquals(8, heap.data.get(1));
        DecoderInputBuffer normal = DecoderInputBuffer.create();
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> normal.ensureSpaceForWrite(10));
        // The default mode has no buffer to grow, so the capacity reported is 0.
        assertEquals("Buffer too small (0 < 10)", e.getMessage());
        normal.data = ByteBuffer.allocate(4);
        normal.data.position(3);
        e = assertThrows(IllegalStateException.class, () -> normal.ensureSpaceForWrite(2));
        // The required size is position plus length (3 + 2 = 5), not the length alone, so a 4-byte
        // buffer with room for only 1 more byte fails.
        assertEquals("Buffer too small (4 < 5)", e.getMessage());
    }

    /**
     * Records what a reader hands to one track: the format, the raw sample bytes and one
     * "time/flags/length" entry per sample. Reading from input throws, because the reader must use
     * only writeSampleData.
     */
    static final class Sink implements SampleSink {
        Format format;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final List<String> meta = new ArrayList<>();
        public void setFormat(Format f) { format = f; }
        public int readFromInput(ExtractorInput in, int length, boolean end) { throw new UnsupportedOperationException(); }
        /**
         * Reads exactly the requested number of bytes from the source, one unsigned byte at a
         * time.
         */
        public void writeSampleData(ParsableBytes d, int length) { for (int i = 0; i < length; i++) bytes.write(d.readUnsignedByte()); }
        public void writeSampleMetadata(long t, int flags, int length, int offset, CipherInfo c) { meta.add(t + "/" + flags + "/" + length); }
    }

    private static void packet(DvbSubtitleReader r, long t, boolean aligned, byte[]... chunks) {
        r.packetStarted(t, aligned);
        for (byte[] c : chunks) r.consume(new ParsableBytes(c));
        r.packetFinished();
        // The second finish comes with no packet open. Each sink ends with a single metadata
        // entry, so that second call must write nothing.
        r.packetFinished();
    }

    @Test
    public void dvbSubtitleReaderWritesCheckedPacketsToEveryTrack() {
        List<Sink> sinks = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        DvbSubtitleReader reader = new DvbSubtitleReader(Arrays.asList(
                new PmtParser.SubtitleEntry("eng", new byte[] {1}), new PmtParser.SubtitleEntry("deu", new byte[] {2})));
        // Tracks are created one per subtitle entry. The factory records each id and returns a new
        // Sink.
        reader.createTracks((id, type) -> { ids.add(id); Sink s = new Sink(); sinks.add(s); return s; },
                new PmtParser.EsInfo(5, "x"));
        // The ids run consecutively from the elementary stream id 5.
        assertEquals(Arrays.asList(5, 6), ids);
        assertEquals("deu", sinks.get(1).format.language);
        // Each track's format takes its language and initialization bytes from its own entry.
        assertArrayEquals(new byte[] {2}, sinks.get(1).format.initializationData.get(0));
        // The leading 0x20 and 0x00 arrive in separate chunks, so the check spans chunk
        // boundaries. Only the remaining 9, 8 and 7 become the 3-byte sample.
        packet(reader, 10, true, new byte[] {0x20}, new byte[] {0x00, 9, 8}, new byte[] {7});
        // Rejected: the second byte is 0x01.
        packet(reader, 20, true, new byte[] {0x20, 0x01, 6}, new byte[] {5});
        // Rejected: the first byte is 0x21.
        packet(reader, 30, true, new byte[] {0x21, 0x00, 4});
        // Rejected: the packet is not flagged as aligned, even though its header bytes match.
        packet(reader, 40, false, new byte[] {0x20, 0x00, 3});
        for (Sink s : sinks) {
            assertArrayEquals(new byte[] {9, 8, 7}, s.bytes.toByteArray());
            assertEquals(Collections.singletonList("10/1/3"), s.meta);
        }
    }

    @Test
    public void textStyleKeepsOwnSettingsAndInheritsUnsetOnes() {
        TextStyle parent = new TextStyle().setBold(true).setItalic(true).setFontColor(5).setFontFamily("serif")
                .setUnderline(true).setBackgroundColor(9).setFontSizeUnit(TextStyle.FONT_SIZE_UNIT_EM).setFontSize(1.5f);
        // The child's own bold and colour survive inheritance. Its setFontSize(12) does not stop
        // the parent's 1.5 from replacing it, as the size assertion shows.
        TextStyle child = new TextStyle().setBold(false).setFontColor(7).setFontSize(12).inheritFrom(parent);
        assertFalse(child.isBold());
        assertTrue(child.isItalic());
        assertEquals(7, child.getFontColor());
        assertEquals("serif", child.getFontFamily());
        assertEquals(1.5f, child.getFontSize(), 0);
        assertEquals(TextStyle.UNDERLINE, child.getTextDecoration());
        // Plain inheritFrom never copies a background colour.
        assertFalse(child.hasBackgroundColor());
        // Underline is already on from the parent, so the middle style's underline(false) does not
        // clear it. Its line-through is added. The parent then supplies background 9.
        child.inheritFromWithBackground(new TextStyle().setLineThrough(true).setUnderline(false)).inheritFromWithBackground(parent);
        assertEquals(TextStyle.UNDERLINE_AND_LINE_THROUGH, child.getTextDecoration());
        assertEquals(9, child.getBackgroundColor());
    }

    @Test
    public void longListGrowsAndChecksIndexAgainstSize() {
        // Starts with room for 2 values, so adding 5 forces at least one growth.
        LongList list = new LongList(2);
        for (long v = 1; v <= 5; v++) list.add(v * 10);
        assertEquals(50, list.get(4));
        assertArrayEquals(new long[] {10, 20, 30, 40, 50}, list.toArray());
        // The bound is the size, 5, not the grown capacity. The message names both the index and
        // the size.
        assertEquals("Invalid index 5, size is 5", assertThrows(IndexOutOfBoundsException.class, () -> list.get(5)).getMessage());
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(-1));
    }

    @Test
    public void delegateFactoryForwardsOnceSet() {
        DelegateFactory<String> f = new DelegateFactory<>();
        // get() before any delegate is set throws rather than returning null.
        assertThrows(IllegalStateException.class, f::get);
        f.setDelegatedProvider(() -> "a");
        assertEquals("a", f.get());
        // A second delegate is refused, and the first one stays in use.
        assertThrows(IllegalStateException.class, () -> f.setDelegatedProvider(() -> "b"));
        assertEquals("a", f.get());
    }

    @Test
    public void movieGenreItemCarriesClassAndParentId() {
        Container parent = new Container();
        parent.setId("p1");
        MovieGenreItem item = new MovieGenreItem("g1", parent, "Drama", "me", 3);
        assertEquals("object.container.genre.movieGenre", item.getClazz().getValue());
        assertEquals("g1", item.getId());
        // The parent ID is read from the parent container's id.
        assertEquals("p1", item.getParentID());
        assertEquals(3, (int) item.getChildCount());
        // The no-argument constructor sets the same UPnP class.
        assertEquals("object.container.genre.movieGenre", new MovieGenreItem().getClazz().getValue());
    }

    @Test
    public void quintEasingCurvesAtStartMiddleEnd() {
        QuintEasing q = new QuintEasing();
        // The values use begin 10, change 20 and duration 4, at t = 0, 2 and 4. easeIn gives
        // 20*(2/4)^5+10 = 10.625. easeOut gives 20*((2/4-1)^5+1)+10 = 29.375. easeInOut reaches
        // the halfway value 20 at t = 2.
        double[][] expected = {{10, 10.625, 30}, {10, 20, 30}, {10, 29.375, 30}};
        for (int t = 0; t <= 2; t++) {
            assertEquals(expected[0][t], q.easeIn(2 * t, 10, 20, 4), 1e-9);
            assertEquals(expected[1][t], q.easeInOut(2 * t, 10, 20, 4), 1e-9);
            assertEquals(expected[2][t], q.easeOut(2 * t, 10, 20, 4), 1e-9);
        }
        // t/(d/2) = 0.5 is below 1, so the first half applies: 10*0.5^5+10.
        assertEquals(10.3125, q.easeInOut(1, 10, 20, 4), 1e-9);
        // Here t/(d/2) = 1.5, so the second half applies: 10*((1.5-2)^5+2)+10 = 29.6875.
        assertEquals(29.6875, q.easeInOut(3, 10, 20, 4), 1e-9);
    }

    @Test
    public void selectionSpecCleanInstanceDefaultsAndSingleSelectionMode() {
        SelectionSpec dirty = SelectionSpec.getDefaultInstance();
        dirty.orientation = 9;
        dirty.maxSelectable = 4;
        dirty.countable = true;
        SelectionSpec spec = SelectionSpec.getCleanInstance();
        // The clean instance is the same singleton, reset in place, so the fields changed above
        // must come back as defaults.
        assertSame(dirty, spec);
        assertEquals(0, spec.orientation);
        assertTrue(spec.mediaTypeExclusive);
        assertEquals(com.zhihu.matisse.R.style.Matisse_Zhihu, spec.themeId);
        assertEquals(Integer.MAX_VALUE, spec.originalMaxSize);
        assertTrue(spec.imageEngine instanceof DefaultImageEngine);
        assertTrue(spec.singleSelectionModeEnabled());
        spec.maxSelectable = 2;
        // With two selectable items the spec is no longer single selection.
        assertFalse(spec.singleSelectionModeEnabled());
        spec.maxImageSelectable = 1;
        spec.maxVideoSelectable = 1;
        // One image and one video allowed again makes it single selection, even though
        // maxSelectable is still 2.
        assertTrue(spec.singleSelectionModeEnabled());
        spec.countable = true;
        // Countable selection rules out single-selection mode in either case.
        assertFalse(spec.singleSelectionModeEnabled());
    }

    static final class Item implements Poolable<Item> {}

    @Test
    public void synchronizedPoolGoesThroughDelegateUnderLock() {
        Object lock = new Object();
        Deque<Item> free = new ArrayDeque<>();
        SynchronizedPool<Item> pool = new SynchronizedPool<>(new Pool<Item>() {
            // The delegate asserts that the lock is held, which proves the pool wraps each call in
            // the given lock object.
            public Item acquire() { assertTrue(Thread.holdsLock(lock)); return free.poll(); }
            public void release(Item i) { assertTrue(Thread.holdsLock(lock)); free.push(i); }
        }, lock);
        // An empty delegate yields null, and the pool passes that through.
        assertNull(pool.acquire());
        Item item = new Item();
        pool.release(item);
        assertEquals(1, free.size());
        assertSame(item, pool.acquire());
        assertTrue(free.isEmpty());
    }

    @Test
    public void taggedInputStreamTagsAndRethrowsCause() throws IOException {
        IOException boom = new IOException("boom");
        InputStream failing = new InputStream() {
            public int read() throws IOException { throw boom; }
        };
        // Two wrappers share one failing source, so the tag must name the wrapper instance, not
        // the source.
        TaggedInputStream in = new TaggedInputStream(failing);
        TaggedInputStream other = new TaggedInputStream(failing);
        IOException e = assertThrows(TaggedIOException.class, in::read);
        assertTrue(in.isTagged(e));
        assertFalse(other.isTagged(e));
        // The raw cause carries no tag. Only the TaggedIOException thrown by the wrapper does.
        assertFalse(in.isTagged(boom));
        // A wrapper does not rethrow an exception tagged by another wrapper.
        other.throwIfCauseOf(e);
        // The tagging wrapper rethrows the original IOException object itself.
        assertSame(boom, assertThrows(IOException.class, () -> in.throwIfCauseOf(e)));
    }

    @Test
    public void triStateCycleSkipsMaskedStates() {
        assertEquals(1, TriStateCycle.nextState(0, 3));
        assertEquals(2, TriStateCycle.nextState(1, 3));
        assertEquals(0, TriStateCycle.nextState(2, 3));
        // The cases show bit 0 of the mask enables state 1 and bit 1 enables state 2, while state
        // 0 is always allowed. Mask 2 therefore skips state 1.
        assertEquals(2, TriStateCycle.nextState(0, 2));
        assertEquals(0, TriStateCycle.nextState(1, 1));
        // With no states enabled, the cycle stays at 0.
        assertEquals(0, TriStateCycle.nextState(0, 0));
    }

    @Test
    public void writerOutputStreamDecodesBytesIntoWriter() throws IOException {
        StringWriter w = new StringWriter();
        WriterOutputStream plain = new WriterOutputStream(w);
        plain.write('a');
        // Only offset 1 and length 2 are written, giving "bc".
        plain.write("xbcx".getBytes(StandardCharsets.US_ASCII), 1, 2);
        WriterOutputStream utf16 = new WriterOutputStream(w, "UTF-16BE");
        utf16.write("\u00e9!".getBytes(StandardCharsets.UTF_16BE));
        // Offset 2 skips the char 'z', so only 'q' is decoded.
        utf16.write(new byte[] {0, 'z', 0, 'q'}, 2, 2);
        // Neither stream is flushed or closed, so each write must reach the shared writer at once.
        assertEquals("abc\u00e9!q", w.toString());
    }
}
