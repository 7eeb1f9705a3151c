/*
 * Parses and serializes an AVC decoder configuration record. The layout is four one-byte header
 * fields, then the length size, then the SPS and PPS NAL units each prefixed by a 16-bit length.
 * For profiles 100, 110, 122 and 144 an extension block follows with chroma format, bit depths and
 * SPS extensions. The ByteBuffer constructor reads this layout, write emits the same layout, and
 * getContentSize returns the byte count write produces so a buffer can be sized first. Reserved
 * bits are stored as read, so a parsed record writes back bit for bit.
 */
package media.mp4.avc;

import com.coremedia.iso.IsoTypeReader;
import com.coremedia.iso.IsoTypeWriter;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.BitReaderBuffer;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.BitWriterBuffer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AvcDecoderConfigurationRecord {
    public int configurationVersion;
    public int avcProfileIndication;
    public int profileCompatibility;
    public int avcLevelIndication;
    /**
     * A two-bit value: the size of NAL length prefixes minus one, so 3 means 4-byte lengths.
     */
    public int lengthSizeMinusOne;
    /**
     * The parser clears this when fewer than 4 bytes remain after the PPS list. Both write and
     * getContentSize include the extension block only when it is true and the profile is one of
     * the four listed.
     */
    public boolean hasExtensions = true;
    public int chromaFormat = 1;
    public int bitDepthLumaMinus8 = 0;
    public int bitDepthChromaMinus8 = 0;
    public List<byte[]> sequenceParameterSets = new ArrayList<byte[]>();
    public List<byte[]> pictureParameterSets = new ArrayList<byte[]>();
    public List<byte[]> sequenceParameterSetExtensions = new ArrayList<byte[]>();
    /**
     * The padding fields hold the reserved bits written before each packed value, so a parsed
     * record rewrites them unchanged; these defaults apply only to records built in code.
     */
    public int lengthSizeMinusOnePaddingBits = 63;
    public int sequenceParameterSetsPaddingBits = 7;
    public int chromaFormatPaddingBits = 31;
    public int bitDepthLumaMinus8PaddingBits = 31;
    public int bitDepthChromaMinus8PaddingBits = 31;

    public AvcDecoderConfigurationRecord() {
    }

    public void write(ByteBuffer bb) {
        IsoTypeWriter.writeUInt8(bb, this.configurationVersion);
        IsoTypeWriter.writeUInt8(bb, this.avcProfileIndication);
        IsoTypeWriter.writeUInt8(bb, this.profileCompatibility);
        IsoTypeWriter.writeUInt8(bb, this.avcLevelIndication);
        // The 6+2 and 3+5 bit fields fill exactly two bytes, so the writes that follow through
        // `bb` start on a byte boundary.
        BitWriterBuffer bbw = new BitWriterBuffer(bb);
        bbw.writeBits(this.lengthSizeMinusOnePaddingBits, 6);
        bbw.writeBits(this.lengthSizeMinusOne, 2);
        bbw.writeBits(this.sequenceParameterSetsPaddingBits, 3);
        // The SPS count has only 5 bits, so at most 31 sets can be represented.
        bbw.writeBits(this.sequenceParameterSets.size(), 5);

        Iterator iterator;
        byte[] bytes;
        // The loop's update step writes each set's bytes after its 16-bit length, so each entry is
        // laid out as a length followed by its data.
        for(iterator = this.sequenceParameterSets.iterator(); iterator.hasNext(); bb.put(bytes)) {
            bytes = (byte[])iterator.next();
            IsoTypeWriter.writeUInt16(bb, bytes.length);
        }

        // Unlike the SPS count, the PPS count takes a whole byte.
        IsoTypeWriter.writeUInt8(bb, this.pictureParameterSets.size());

        for(iterator = this.pictureParameterSets.iterator(); iterator.hasNext(); bb.put(bytes)) {
            bytes = (byte[])iterator.next();
            IsoTypeWriter.writeUInt16(bb, bytes.length);
        }

        // The packed bits that follow (6+2, 5+3, 5+3) fill three whole bytes before the one-byte
        // extension count.
        if (this.hasExtensions && (this.avcProfileIndication == 100 || this.avcProfileIndication == 110 || this.avcProfileIndication == 122 || this.avcProfileIndication == 144)) {
            BitWriterBuffer bbw2 = new BitWriterBuffer(bb);
            bbw2.writeBits(this.chromaFormatPaddingBits, 6);
            bbw2.writeBits(this.chromaFormat, 2);
            bbw2.writeBits(this.bitDepthLumaMinus8PaddingBits, 5);
            bbw2.writeBits(this.bitDepthLumaMinus8, 3);
            bbw2.writeBits(this.bitDepthChromaMinus8PaddingBits, 5);
            bbw2.writeBits(this.bitDepthChromaMinus8, 3);
            IsoTypeWriter.writeUInt8(bb, this.sequenceParameterSetExtensions.size());

            for(iterator = this.sequenceParameterSetExtensions.iterator(); iterator.hasNext(); bb.put(bytes)) {
                bytes = (byte[])iterator.next();
                IsoTypeWriter.writeUInt16(bb, bytes.length);
            }
        }

    }

    public long getContentSize() {
        // The starting 6 covers the four header bytes plus the two packed bytes. Example: one
        // 10-byte SPS and one 4-byte PPS at profile 66 give 6 + 12 + 1 + 6 = 25.
        long size = 6L;

        byte[] sequenceParameterSet;
        for(Iterator iterator = this.sequenceParameterSets.iterator(); iterator.hasNext(); size += (long)sequenceParameterSet.length) {
            sequenceParameterSet = (byte[])iterator.next();
            size += 2L;
        }

        // Accounts for the one-byte PPS count.
        ++size;

        byte[] pictureParameterSet;
        for(Iterator iterator = this.pictureParameterSets.iterator(); iterator.hasNext(); size += (long)pictureParameterSet.length) {
            pictureParameterSet = (byte[])iterator.next();
            size += 2L;
        }

        if (this.hasExtensions && (this.avcProfileIndication == 100 || this.avcProfileIndication == 110 || this.avcProfileIndication == 122 || this.avcProfileIndication == 144)) {
            // Covers the three packed bytes and the one-byte extension count.
            size += 4L;

            byte[] sequenceParameterSetExt;
            for(Iterator iterator = this.sequenceParameterSetExtensions.iterator(); iterator.hasNext(); size += (long)sequenceParameterSetExt.length) {
                sequenceParameterSetExt = (byte[])iterator.next();
                size += 2L;
            }
        }

        return size;
    }

    public String toString() {
        return "AvcDecoderConfigurationRecord{configurationVersion=" + this.configurationVersion + ", avcProfileIndication=" + this.avcProfileIndication + ", profileCompatibility=" + this.profileCompatibility + ", avcLevelIndication=" + this.avcLevelIndication + ", lengthSizeMinusOne=" + this.lengthSizeMinusOne + ", hasExts=" + this.hasExtensions + ", chromaFormat=" + this.chromaFormat + ", bitDepthLumaMinus8=" + this.bitDepthLumaMinus8 + ", bitDepthChromaMinus8=" + this.bitDepthChromaMinus8 + ", lengthSizeMinusOnePaddingBits=" + this.lengthSizeMinusOnePaddingBits + ", numberOfSequenceParameterSetsPaddingBits=" + this.sequenceParameterSetsPaddingBits + ", chromaFormatPaddingBits=" + this.chromaFormatPaddingBits + ", bitDepthLumaMinus8PaddingBits=" + this.bitDepthLumaMinus8PaddingBits + ", bitDepthChromaMinus8PaddingBits=" + this.bitDepthChromaMinus8PaddingBits + '}';
    }

    /**
     * The buffer must be positioned at the first byte of the record; reading advances it past the
     * record.
     */
    public AvcDecoderConfigurationRecord(ByteBuffer bb) {
        this.configurationVersion = IsoTypeReader.readUInt8(bb);
        this.avcProfileIndication = IsoTypeReader.readUInt8(bb);
        this.profileCompatibility = IsoTypeReader.readUInt8(bb);
        this.avcLevelIndication = IsoTypeReader.readUInt8(bb);
        BitReaderBuffer bbr = new BitReaderBuffer(bb);
        this.lengthSizeMinusOnePaddingBits = bbr.readBits(6);
        this.lengthSizeMinusOne = bbr.readBits(2);
        this.sequenceParameterSetsPaddingBits = bbr.readBits(3);
        int numOfSequenceParameterSets = bbr.readBits(5);

        int i;
        byte[] sequenceParameterSetNALUnit;
        for(i = 0; i < numOfSequenceParameterSets; ++i) {
            sequenceParameterSetNALUnit = new byte[IsoTypeReader.readUInt16(bb)];
            bb.get(sequenceParameterSetNALUnit);
            this.sequenceParameterSets.add(sequenceParameterSetNALUnit);
        }

        long numOfPictureParameterSets = (long)IsoTypeReader.readUInt8(bb);

        for(i = 0; (long)i < numOfPictureParameterSets; ++i) {
            sequenceParameterSetNALUnit = new byte[IsoTypeReader.readUInt16(bb)];
            bb.get(sequenceParameterSetNALUnit);
            this.pictureParameterSets.add(sequenceParameterSetNALUnit);
        }

        // Handles records that end after the PPS list even though the profile is a high one, by
        // treating the extension block as absent.
        if (bb.remaining() < 4) {
            this.hasExtensions = false;
        }

        if (this.hasExtensions && (this.avcProfileIndication == 100 || this.avcProfileIndication == 110 || this.avcProfileIndication == 122 || this.avcProfileIndication == 144)) {
            BitReaderBuffer bbr2 = new BitReaderBuffer(bb);
            this.chromaFormatPaddingBits = bbr2.readBits(6);
            this.chromaFormat = bbr2.readBits(2);
            this.bitDepthLumaMinus8PaddingBits = bbr2.readBits(5);
            this.bitDepthLumaMinus8 = bbr2.readBits(3);
            this.bitDepthChromaMinus8PaddingBits = bbr2.readBits(5);
            this.bitDepthChromaMinus8 = bbr2.readBits(3);
            long numOfSequenceParameterSetExt = (long)IsoTypeReader.readUInt8(bb);

            for(i = 0; (long)i < numOfSequenceParameterSetExt; ++i) {
                byte[] sequenceParameterSetExtNALUnit = new byte[IsoTypeReader.readUInt16(bb)];
                bb.get(sequenceParameterSetExtNALUnit);
                this.sequenceParameterSetExtensions.add(sequenceParameterSetExtNALUnit);
            }
        } else {
            // -1 marks these values as absent, in the same cases where write omits the extension
            // block.
            this.chromaFormat = -1;
            this.bitDepthLumaMinus8 = -1;
            this.bitDepthChromaMinus8 = -1;
        }

    }
}
