package unnamed;

/**
 * One step of the bitsliced machinery, run over a shared CipherState.
 */
interface BlockTransform {
    /**
     * Reads input and writes the result into output, both supplied by the caller.
     */
    void permute(byte[] input, byte[] output);
}
