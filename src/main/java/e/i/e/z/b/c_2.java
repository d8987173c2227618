/*
 * Copies the codeword bytes of one block, starting at index, into an int array and passes them to
 * a.a with the error codeword count; it then writes the data codewords back into the array. An e_2
 * thrown by a.a is rethrown as d_2.a().
 */
package e.i.e.z.b;

import e.i.e.d_2;
import e.i.e.x.l.e_2;

public final class c_2 {
    public final e.i.e.x.l.c_2 a = new e.i.e.x.l.c_2(e.i.e.x.l.a_2.o);

    public final void a(byte[] data,
                        int index,
                        int dwDataCodewords,
                        int dwErrorCodewords,
                        int numRSBlocks
    )
            throws d_2 {
        int i;
        int count = dwDataCodewords + dwErrorCodewords;
        int modulo = numRSBlocks == 0 ? 1 : 2;
        int[] dataInt = new int[count / modulo];

        for (i = 0; i < count; i++) {
            // numRSBlocks 0 takes every byte, 1 takes even i, and 2 takes odd i. Example: 10 data
            // and 8 error codewords with numRSBlocks 2 give count 18 and a 9-element dataInt
            // filled from i = 1, 3, …, 17, and 4 error codewords are passed on.
            if (numRSBlocks == 0 || i % 2 == (numRSBlocks - 1)) {
                dataInt[i / modulo] = (int) data[i + index] & 0xFF;
            }
        }

        try {
            a.a(dataInt, dwErrorCodewords / modulo);
        } catch (e_2 e) {
            throw d_2.a();
        }

        // Only the first dwDataCodewords positions are written back; the error codeword bytes are
        // left as they were.
        for (i = 0; i < dwDataCodewords; i++) {
            if (numRSBlocks == 0 || i % 2 == (numRSBlocks - 1)) {
                data[i + index] = (byte) dataInt[i / modulo];
            }
        }
    }
}
