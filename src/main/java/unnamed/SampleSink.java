/*
 * Destination for extracted media samples. A format is set first. Sample bytes then arrive either
 * read from an ExtractorInput or copied from a ParsableBytes buffer. writeSampleMetadata describes
 * each sample by time, flags, size and offset, with optional encryption details in CipherInfo.
 */
package unnamed;

import com.mbridge.msdk.playercommon.exoplayer2.Format;

import java.io.IOException;
import java.util.Arrays;

public interface SampleSink {
    void setFormat(Format format);

    int readFromInput(ExtractorInput input, int length, boolean allowEndOfInput) throws IOException, InterruptedException;

    void writeSampleData(ParsableBytes parsableBytes, int length);

    void writeSampleMetadata(long timeUs, int flags, int length, int offset, CipherInfo cipherInfo);

    /**
     * Value holder for how a sample is encrypted: mode, key bytes, and the counts of encrypted and
     * clear blocks.
     */
    public static final class CipherInfo {

        public final int clearBlocks;
        public final byte[] key;
        public final int mode;
        public final int encryptedBlocks;

        public CipherInfo(int mode, byte[] key, int encryptedBlocks, int clearBlocks) {
            this.mode = mode;
            this.key = key;
            this.encryptedBlocks = encryptedBlocks;
            this.clearBlocks = clearBlocks;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other == null || getClass() != other.getClass()) {
                return false;
            }

            CipherInfo otherCryptoData = (CipherInfo) other;
            // The key is compared by content, so two instances built from separate arrays holding
            // equal bytes are equal; hashCode folds in Arrays.hashCode for the same reason,
            // keeping the two methods consistent.
            return mode == otherCryptoData.mode
                    && encryptedBlocks == otherCryptoData.encryptedBlocks
                    && clearBlocks == otherCryptoData.clearBlocks
                    && Arrays.equals(key, otherCryptoData.key);
        }

        @Override
        public final int hashCode() {
            int result = mode;
            result = 31 * result + Arrays.hashCode(key);
            result = 31 * result + encryptedBlocks;
            result = 31 * result + clearBlocks;
            return result;
        }

    }

}
