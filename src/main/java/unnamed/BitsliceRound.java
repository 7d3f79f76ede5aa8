/*
 * Runs a fixed, branch-free sequence of bitwise AND, OR, XOR and NOT steps over integer fields of
 * a CipherState, as the permute step of BlockTransform. BitsliceRound keeps the CipherState it was
 * constructed with, and each permute call reads and rewrites that object's fields in place, so
 * every holder of the same object sees the new values. Each operator works bit by bit, so each bit
 * position across the fields is an independent copy of the same boolean circuit. Many fields
 * double as scratch registers and are overwritten several times, so the order of the assignments
 * is part of the logic.
 */
package unnamed;

final class BitsliceRound implements BlockTransform {

    /**
     * The only state this class holds; two BitsliceRound instances built over the same CipherState
     * read and rewrite the same fields.
     */
    private CipherState state;

    /**
     * Stores the reference without copying or checking it; a null here only surfaces later, as a
     * NullPointerException on the first field access inside permute.
     */
    BitsliceRound(CipherState state) {
        this.state = state;
    }

    // Bitsliced boolean network over the shared state words; the byte arrays are not read or written here.
    @Override
    public final void permute(byte[] input, byte[] output) {
        // Each lane is computed on its own: with f2 = 1010, f1 = 0110 and f3 = 0011 (four lanes
        // shown), this step and the next give (1010 ^ 0110) & ~0011 = 1100 & 1100 = 1100, and the
        // following step XORs f4 into that.
        state.f1 = state.f2 ^ state.f1;
        state.f1 = state.f1 & ~state.f3;
        state.f1 = state.f4 ^ state.f1;
        // f5 mixes in the f1 value just produced, so these steps must stay after the f1 steps;
        // moving them up would fold in the incoming f1 instead.
        state.f5 = state.f1 ^ state.f5;
        state.f5 = state.f6 & ~state.f5;
        state.f5 = state.f7 ^ state.f5;
        // f8 takes the new f5. The block below then derives f5, f7, f6, f1, f4 and f2 from f8 with
        // f9 and f10, overwriting their earlier contents.
        state.f8 = state.f5 ^ state.f8;
        // f5 is reused as scratch here; its earlier value has already been folded into f8, and no
        // later step reads it.
        state.f5 = state.f8 & ~state.f9;
        state.f7 = state.f10 & state.f5;
        state.f6 = state.f10 & ~state.f8;
        state.f1 = state.f10 & state.f8;
        // f4 = f8 & f9 followed by f2 = f9 & ~f4 leaves f2 equal to f9 & ~f8 in every lane: for f8
        // = 1100 and f9 = 1010, f4 is 1000 and f2 is 0010.
        state.f4 = state.f8 & state.f9;
        state.f2 = state.f9 & ~state.f4;
        // f11 and f16 each take in f4 by XOR before reuse; f17 and f13 are then f11 XOR the AND
        // and the OR of f16 with f12.
        state.f11 = state.f4 ^ state.f11;
        state.f1 = state.f4 ^ state.f1;
        // f14 takes f12 & f1 before f1 is widened to f1 | f12; in the other order f14 would equal
        // f12 & (f1 | f12), which is just f12.
        state.f14 = state.f12 & state.f1;
        state.f1 = state.f1 | state.f12;
        state.f15 = state.f10 & state.f4;
        state.f15 = state.f8 ^ state.f15;
        state.f15 = state.f15 | state.f12;
        state.f16 = state.f4 ^ state.f16;
        state.f17 = state.f12 & state.f16;
        state.f17 = state.f11 ^ state.f17;
        state.f13 = state.f16 | state.f12;
        state.f13 = state.f11 ^ state.f13;
        // f18 is built as ((f8 ^ f18) & f12) ^ f16 and then cleared in every lane where f19 is
        // set; f16 here is still the f4-XORed value.
        state.f18 = state.f8 ^ state.f18;
        state.f18 = state.f12 & state.f18;
        state.f18 = state.f16 ^ state.f18;
        state.f18 = state.f18 & ~state.f19;
        // From here f16 holds f8 | f9 as a fresh temporary; its earlier value has been used up by
        // f17, f13 and f18.
        state.f16 = state.f8 | state.f9;
        state.f11 = state.f10 & ~state.f16;
        state.f11 = state.f9 ^ state.f11;
        state.f11 = state.f12 & state.f11;
        // f24 is reused for (f10 & f16) ^ f2, where f2 is the f9 & ~f8 value derived above.
        state.f24 = state.f10 & state.f16;
        state.f24 = state.f2 ^ state.f24;
        state.f22 = state.f12 | state.f24;
        state.f22 = state.f23 ^ state.f22;
        state.f11 = state.f24 ^ state.f11;
        state.f11 = state.f11 & ~state.f19;
        // f10 & f16 is computed again because f24's previous value was already spent in f22 and
        // f11; f16 changes on the very next step, so these two lines cannot be swapped.
        state.f24 = state.f10 & state.f16;
        // With f16 = f8 | f9, f16 & ~f9 reduces to f8 & ~f9: for f8 = 1100 and f9 = 1010 it gives
        // 1110 & 0101 = 0100.
        state.f16 = state.f16 & ~state.f9;
        state.f24 = state.f16 ^ state.f24;
        state.f24 = state.f12 | state.f24;
        state.f23 = state.f10 & ~state.f16;
        state.f23 = state.f5 ^ state.f23;
        state.f23 = state.f23 & ~state.f12;
        // f20 = f9 & ~f8 is kept beyond this block; it feeds f21 and f6 here and is read again in
        // the f16 chain much further down.
        state.f20 = state.f9 & ~state.f8;
        state.f21 = state.f20 ^ state.f21;
        state.f25 = state.f21 & ~state.f12;
        state.f25 = state.f6 ^ state.f25;
        state.f25 = state.f19 | state.f25;
        state.f25 = state.f22 ^ state.f25;
        state.f22 = state.f21 & ~state.f12;
        state.f22 = state.f8 ^ state.f22;
        state.f22 = state.f19 | state.f22;
        state.f6 = state.f10 & state.f20;
        state.f6 = state.f16 ^ state.f6;
        state.f23 = state.f6 ^ state.f23;
        state.f23 = state.f19 | state.f23;
        // f16 now holds f8 ^ f9 and keeps it until the f16 chain before f88; the "f10 & f16" and
        // "f10 & ~f16" terms between here and there all read this XOR value.
        state.f16 = state.f8 ^ state.f9;
        state.f7 = state.f16 ^ state.f7;
        state.f15 = state.f7 ^ state.f15;
        state.f18 = state.f15 ^ state.f18;
        state.f15 = state.f10 & ~state.f16;
        state.f15 = state.f2 ^ state.f15;
        state.f24 = state.f15 ^ state.f24;
        state.f23 = state.f24 ^ state.f23;
        state.f24 = state.f10 & ~state.f16;
        state.f24 = state.f5 ^ state.f24;
        state.f24 = state.f12 & state.f24;
        state.f24 = state.f21 ^ state.f24;
        state.f24 = state.f24 & ~state.f19;
        state.f24 = state.f17 ^ state.f24;
        // f80 is read as a mask here and in the f17 and f16 chains with its incoming value; it is
        // only updated itself, from f177, much later.
        state.f24 = state.f80 & ~state.f24;
        state.f17 = state.f10 & state.f16;
        state.f17 = state.f5 ^ state.f17;
        state.f17 = state.f17 & ~state.f12;
        state.f17 = state.f4 ^ state.f17;
        state.f17 = state.f17 & ~state.f19;
        state.f17 = state.f13 ^ state.f17;
        state.f17 = state.f17 & state.f80;
        state.f17 = state.f23 ^ state.f17;
        // f26 takes in the f17 result and then masks updates of f27, f28, f30, f33, f37, f42, f43
        // and f47; these reads must stay ahead of the second f26 update near the end.
        state.f26 = state.f17 ^ state.f26;
        state.f27 = state.f27 & state.f26;
        state.f27 = state.f28 ^ state.f27;
        state.f28 = state.f26 & state.f29;
        // f28's update reads f36 before f36 is overwritten a few steps below with f35 & f30.
        state.f28 = state.f36 ^ state.f28;
        state.f30 = state.f26 & state.f30;
        state.f30 = state.f31 ^ state.f30;
        state.f30 = state.f32 & state.f30;
        state.f33 = state.f26 | state.f33;
        state.f33 = state.f29 ^ state.f33;
        state.f30 = state.f33 ^ state.f30;
        // After f10 is mixed into f30, the next steps form the f30/f34 combinations: f33 is the
        // AND, f31 is f30 & ~f34, f29 and f13 both equal f34 & ~f30, f17 is the XOR and f23 the
        // OR. For f30 = 1100 and f34 = 1010 these are 1000, 0100, 0010, 0110 and 1110.
        state.f30 = state.f30 ^ state.f10;
        state.f33 = state.f30 & state.f34;
        state.f29 = state.f34 & ~state.f33;
        state.f31 = state.f30 & ~state.f34;
        state.f36 = state.f35 & state.f30;
        state.f17 = state.f30 ^ state.f34;
        state.f23 = state.f34 | state.f30;
        state.f13 = state.f34 & ~state.f30;
        state.f37 = state.f26 & ~state.f37;
        state.f37 = state.f38 ^ state.f37;
        state.f37 = state.f32 & ~state.f37;
        state.f37 = state.f27 ^ state.f37;
        // f39 takes in the f37 chain; f27, f38, f5, f21 and f15 then store complement, masked, XOR
        // and OR forms of f39 with f40 and f41.
        state.f39 = state.f37 ^ state.f39;
        state.f37 = state.f39 | state.f40;
        state.f37 = state.f40 ^ state.f37;
        state.f37 = state.f37 & ~state.f41;
        // f27's previous value was consumed in the f37 chain just above, so the field is free to
        // hold the complement of f39.
        state.f27 = ~state.f39;
        state.f38 = state.f40 & ~state.f39;
        state.f38 = state.f41 | state.f38;
        state.f5 = state.f40 ^ state.f39;
        state.f21 = state.f5 & state.f41;
        state.f15 = state.f39 | state.f40;
        // f67 and f44 are read here with their incoming values; both are overwritten as scratch in
        // the f75/f49 block below.
        state.f42 = state.f42 & state.f26;
        state.f42 = state.f67 ^ state.f42;
        state.f42 = state.f32 & ~state.f42;
        state.f43 = state.f26 & ~state.f43;
        state.f43 = state.f44 ^ state.f43;
        state.f42 = state.f43 ^ state.f42;
        // f45 takes in f42; f42 and f43 are then both set to f45 & ~f46, their earlier values
        // having been consumed just above.
        state.f45 = state.f42 ^ state.f45;
        state.f42 = state.f45 & ~state.f46;
        state.f43 = state.f45 & ~state.f46;
        state.f47 = state.f47 & state.f26;
        state.f47 = state.f50 ^ state.f47;
        state.f47 = state.f32 & ~state.f47;
        state.f47 = state.f28 ^ state.f47;
        state.f48 = state.f47 ^ state.f48;
        state.f47 = state.f49 & ~state.f48;
        // f48 takes in the f47 chain; f47 is then rewritten as f49 & ~f48 and f28 as the
        // complement of f48, reusing fields whose previous values are spent.
        state.f28 = ~state.f48;
        // Recomputes f10 & ~f16 with f16 still equal to f8 ^ f9, and folds it through f50 into f11
        // and f24 ahead of the f3 update.
        state.f50 = state.f10 & ~state.f16;
        state.f50 = state.f9 ^ state.f50;
        state.f50 = state.f50 | state.f12;
        state.f50 = state.f6 ^ state.f50;
        state.f11 = state.f50 ^ state.f11;
        state.f24 = state.f11 ^ state.f24;
        // f3 takes in f24 here, and the steps down to the f87 update use this new f3 as a mask in
        // the forms x & ~f3, f3 & ~x, f3 | x and x & f3; f3 is only updated again, from f16, near
        // the end.
        state.f3 = state.f24 ^ state.f3;
        state.f51 = state.f51 & ~state.f3;
        state.f51 = state.f52 ^ state.f51;
        // f52 is built here and ORed with f57; it is later combined with f76 and f8 and then acts
        // as a mask in the f19 and f80 logic.
        state.f52 = state.f3 | state.f53;
        state.f52 = state.f54 ^ state.f52;
        state.f52 = state.f55 & ~state.f52;
        state.f52 = state.f56 ^ state.f52;
        state.f52 = state.f52 | state.f57;
        state.f58 = state.f58 & ~state.f3;
        state.f58 = state.f59 ^ state.f58;
        state.f58 = state.f55 & ~state.f58;
        // f3 & ~f60 selects the lanes where f3 is set and the old f60 is clear, the reverse of the
        // x & ~f3 form used for f51 and f58: for f3 = 1100 and f60 = 1010 it gives 0100.
        state.f60 = state.f3 & ~state.f60;
        state.f60 = state.f61 ^ state.f60;
        state.f59 = state.f53 & ~state.f3;
        state.f59 = state.f61 ^ state.f59;
        state.f62 = state.f3 | state.f62;
        state.f62 = state.f63 ^ state.f62;
        state.f62 = state.f55 & ~state.f62;
        state.f62 = state.f60 ^ state.f62;
        state.f64 = state.f3 | state.f64;
        state.f64 = state.f65 ^ state.f64;
        state.f64 = state.f64 & state.f55;
        state.f64 = state.f59 ^ state.f64;
        state.f64 = state.f64 | state.f57;
        state.f64 = state.f62 ^ state.f64;
        // f66 takes in the f64 chain. The block that follows rebuilds f64, f62, f59, f36, f65,
        // f60, f63, f17, f61, f56, f54, f24, f11, f29, f23 and f33 from f66, the f30/f34
        // combinations and f35; f168 masks these results later.
        state.f66 = state.f64 ^ state.f66;
        // With f66 = 1100 and f30 = 1010, f66 & ~f30 is 0100; that is XORed with f13 and masked by
        // f35 before f62 is folded in.
        state.f64 = state.f66 & ~state.f30;
        state.f64 = state.f13 ^ state.f64;
        state.f64 = state.f35 & state.f64;
        state.f62 = state.f66 & ~state.f30;
        state.f62 = state.f30 ^ state.f62;
        state.f64 = state.f62 ^ state.f64;
        // f33 still equals f30 & f34 here and keeps that value until it is itself masked by f66 at
        // the end of this block.
        state.f59 = state.f66 & state.f33;
        state.f59 = state.f17 ^ state.f59;
        state.f36 = state.f59 ^ state.f36;
        state.f65 = state.f66 & ~state.f33;
        state.f60 = state.f65 & ~state.f35;
        state.f60 = state.f59 ^ state.f60;
        state.f65 = state.f35 | state.f65;
        state.f65 = state.f62 ^ state.f65;
        state.f62 = state.f66 & ~state.f23;
        state.f62 = state.f23 ^ state.f62;
        state.f62 = state.f62 | state.f35;
        state.f59 = state.f66 & state.f23;
        state.f59 = state.f31 ^ state.f59;
        state.f63 = state.f66 & state.f30;
        state.f63 = state.f17 ^ state.f63;
        // f17 is reused twice: first as f34 ^ (f66 & ~f34), which f61 reads, then as f66 & f33,
        // which the f29 and f33 steps read.
        state.f17 = state.f66 & ~state.f34;
        state.f17 = state.f34 ^ state.f17;
        state.f61 = state.f66 & ~state.f34;
        state.f61 = state.f61 & ~state.f35;
        state.f61 = state.f17 ^ state.f61;
        state.f17 = state.f66 & state.f33;
        state.f56 = state.f66 & state.f13;
        state.f56 = state.f34 ^ state.f56;
        state.f54 = state.f66 & ~state.f33;
        state.f54 = state.f13 ^ state.f54;
        state.f24 = state.f66 & state.f31;
        state.f11 = state.f66 & state.f34;
        state.f11 = state.f31 ^ state.f11;
        state.f11 = state.f11 & ~state.f35;
        state.f11 = state.f63 ^ state.f11;
        // f63 is rebuilt as f30 ^ f66 ^ f35 after its previous value has been folded into f11.
        state.f63 = state.f30 ^ state.f66;
        state.f63 = state.f63 ^ state.f35;
        // f29 still holds f34 & ~f30 from the f30/f34 block, so the XOR with f66 acts on that
        // value.
        state.f29 = state.f29 ^ state.f66;
        state.f29 = state.f35 & ~state.f29;
        state.f29 = state.f17 ^ state.f29;
        // f23 stays f34 | f30 until this step; the f62 and f59 steps that need that form come
        // first.
        state.f23 = state.f66 & ~state.f23;
        state.f23 = state.f35 | state.f23;
        state.f23 = state.f56 ^ state.f23;
        state.f33 = state.f66 & state.f33;
        state.f33 = state.f34 ^ state.f33;
        state.f33 = state.f35 & state.f33;
        state.f33 = state.f17 ^ state.f33;
        // f53 takes in f3 and feeds f58; it is then reused for the f69 chain and again for the
        // f71/f72 chain, each time reading only the value set just before.
        state.f53 = state.f53 ^ state.f3;
        state.f58 = state.f53 ^ state.f58;
        state.f53 = state.f3 | state.f68;
        state.f53 = state.f69 ^ state.f53;
        state.f70 = state.f53 ^ state.f70;
        state.f70 = state.f70 & ~state.f57;
        state.f53 = state.f71 & ~state.f3;
        state.f53 = state.f72 ^ state.f53;
        // f9 takes in f53 and f53 keeps its complement; f9 then serves as a mask in the f80/f52
        // logic until it is reused as scratch near the end.
        state.f9 = state.f53 ^ state.f9;
        state.f53 = ~state.f9;
        state.f69 = state.f73 & state.f3;
        state.f69 = state.f74 ^ state.f69;
        // The next steps form the f75/f49 combinations: f69 = f75 & ~f49, f56 = f49 & ~f75, f31 =
        // f75 & f49, f6 = f75 ^ f49, f2 = f75 | f49. For f75 = 1100 and f49 = 1010 these are 0100,
        // 0010, 1000, 0110 and 1110, and f50 and f7 work out to 0010 and 0100.
        state.f75 = state.f69 ^ state.f75;
        state.f69 = state.f75 & ~state.f49;
        state.f56 = state.f49 & ~state.f75;
        state.f31 = state.f75 & state.f49;
        state.f50 = state.f49 & ~state.f31;
        state.f6 = state.f75 ^ state.f49;
        state.f44 = state.f6 & state.f48;
        state.f67 = ~state.f75;
        state.f2 = state.f75 | state.f49;
        state.f7 = state.f2 & ~state.f49;
        // f77's incoming value is read here before f77 is reused as scratch in the f48 block; f76
        // is combined with f81 into f52 below.
        state.f76 = state.f3 | state.f76;
        state.f76 = state.f77 ^ state.f76;
        state.f76 = state.f76 & state.f55;
        // f71 and f72 are both read before being overwritten: f78 takes in the result, then f71
        // becomes f78 & f46 and f72 becomes f78 & ~f45.
        state.f71 = state.f3 & ~state.f71;
        state.f71 = state.f72 ^ state.f71;
        state.f78 = state.f71 ^ state.f78;
        state.f71 = state.f78 & state.f46;
        state.f72 = state.f78 & ~state.f45;
        // f79 reads f81 before f81 is rebuilt a few steps later from f86 and the f3 mask; f82, f70
        // and f83 then take in the result in that order.
        state.f79 = state.f3 | state.f79;
        state.f79 = state.f81 ^ state.f79;
        state.f82 = state.f79 ^ state.f82;
        state.f70 = state.f82 ^ state.f70;
        state.f83 = state.f70 ^ state.f83;
        // f84 builds a chain through f68, f55, f51, f57 and f58 that f85 takes in; f84 is then
        // reused for f85 & f39.
        state.f84 = state.f84 & state.f3;
        state.f84 = state.f68 ^ state.f84;
        state.f84 = state.f55 & ~state.f84;
        state.f84 = state.f51 ^ state.f84;
        state.f84 = state.f84 & ~state.f57;
        state.f84 = state.f58 ^ state.f84;
        state.f85 = state.f84 ^ state.f85;
        state.f84 = state.f85 & state.f39;
        state.f81 = state.f81 & ~state.f3;
        state.f81 = state.f86 ^ state.f81;
        state.f76 = state.f81 ^ state.f76;
        // f52 takes in f76 and f8; f8 still holds the value from the f5/f8 step near the top,
        // since f8 is only rewritten in the f16 chain below.
        state.f52 = state.f76 ^ state.f52;
        state.f52 = state.f52 ^ state.f8;
        // f76 and f81 become the OR and AND of f52 with f41, and f86 the complement of f52; the
        // earlier values of all three have already been consumed.
        state.f76 = state.f52 | state.f41;
        state.f81 = state.f52 & state.f41;
        state.f86 = ~state.f52;
        // f87 takes in the f73 chain, the last use of the f3 mask in this stretch; f73 then holds
        // ~f87, and f87 becomes a mask in the f144 block.
        state.f73 = state.f3 | state.f73;
        state.f73 = state.f74 ^ state.f73;
        state.f87 = state.f73 ^ state.f87;
        state.f73 = ~state.f87;
        // f16 still holds f8 ^ f9 from earlier, but f9 has since been updated, so it is not the
        // XOR of the current f8 and f9.
        state.f16 = state.f10 & state.f16;
        state.f16 = state.f20 ^ state.f16;
        state.f16 = state.f12 & state.f16;
        // f4 still holds the f8 & f9 value formed near the top, so f8 becomes (f8 & f9) ^ (f10 &
        // ~f8) computed from the same f8.
        state.f8 = state.f10 & ~state.f8;
        state.f8 = state.f4 ^ state.f8;
        state.f16 = state.f8 ^ state.f16;
        state.f16 = state.f19 | state.f16;
        state.f14 = state.f8 ^ state.f14;
        state.f16 = state.f14 ^ state.f16;
        state.f16 = state.f80 & ~state.f16;
        state.f16 = state.f18 ^ state.f16;
        // f88 takes in f16, and the block down to f100 derives forms of f88 with f89, f90 and f91,
        // using f4, f10, f12, f14, f16 and f18 as scratch. For f88 = 1100 and f89 = 1010, f18 =
        // f89 & ~f88 = 0010 and f10 = f88 & ~f89 = 0100.
        state.f88 = state.f16 ^ state.f88;
        // f16 briefly holds f88 | f89; f18 and f14 are taken from it before f16 is overwritten
        // with f18 ^ (f91 & ~f16), which reads it last.
        state.f16 = state.f88 | state.f89;
        state.f18 = state.f90 | state.f16;
        state.f18 = state.f88 ^ state.f18;
        state.f14 = state.f16 & state.f91;
        state.f16 = state.f91 & ~state.f16;
        state.f16 = state.f18 ^ state.f16;
        state.f18 = state.f89 & ~state.f88;
        // Since f18 is f89 & ~f88, f89 & ~f18 reduces to f89 & f88.
        state.f4 = state.f89 & ~state.f18;
        state.f92 = state.f18 ^ state.f92;
        state.f92 = state.f92 & ~state.f91;
        state.f92 = state.f93 ^ state.f92;
        state.f94 = state.f18 ^ state.f94;
        state.f10 = state.f88 & ~state.f89;
        state.f12 = state.f91 & ~state.f10;
        state.f12 = state.f94 ^ state.f12;
        state.f95 = state.f12 ^ state.f95;
        state.f96 = state.f10 ^ state.f96;
        state.f96 = state.f91 & ~state.f96;
        state.f96 = state.f4 ^ state.f96;
        state.f96 = state.f97 & ~state.f96;
        // f4 becomes f89 | f10, which equals f89 | f88 since f10 is f88 & ~f89; f12 becomes f88 ^
        // f89.
        state.f4 = state.f89 | state.f10;
        state.f12 = state.f88 ^ state.f89;
        state.f94 = state.f12 & ~state.f90;
        state.f94 = state.f12 ^ state.f94;
        state.f94 = state.f94 & state.f91;
        state.f94 = state.f93 ^ state.f94;
        state.f94 = state.f97 & ~state.f94;
        state.f94 = state.f16 ^ state.f94;
        state.f94 = state.f98 | state.f94;
        // f99 takes in f12; f16 and f93 read this f99 before f99 itself is replaced with f18 ^
        // (f91 & ~f99).
        state.f99 = state.f12 ^ state.f99;
        state.f16 = state.f99 & ~state.f91;
        state.f16 = state.f99 ^ state.f16;
        state.f93 = state.f99 & state.f91;
        state.f99 = state.f91 & ~state.f99;
        state.f99 = state.f18 ^ state.f99;
        state.f18 = state.f90 | state.f12;
        state.f18 = state.f10 ^ state.f18;
        state.f18 = state.f91 & ~state.f18;
        state.f10 = state.f12 ^ state.f90;
        state.f14 = state.f10 ^ state.f14;
        state.f96 = state.f14 ^ state.f96;
        state.f94 = state.f96 ^ state.f94;
        // f100 takes in f94; the block that follows combines f100 with f85, f2, f69, f75, f6, f48,
        // f49, f7, f56, f31, f50 and f104 into values later masked by f174 and f144.
        state.f100 = state.f94 ^ state.f100;
        // f94 is reused for f85 & ~f100, which the f144 block reads along with f100 ^ f85 in f74,
        // f100 & f85 in f101 and f100 | f85 in f105.
        state.f94 = state.f85 & ~state.f100;
        state.f14 = state.f100 & state.f2;
        state.f10 = state.f100 & state.f69;
        state.f10 = state.f7 ^ state.f10;
        state.f20 = state.f100 & state.f75;
        state.f20 = state.f6 ^ state.f20;
        state.f20 = state.f20 & state.f48;
        state.f74 = state.f100 ^ state.f85;
        state.f58 = state.f100 & state.f49;
        state.f58 = state.f75 ^ state.f58;
        state.f51 = state.f58 & ~state.f48;
        state.f68 = state.f100 & ~state.f75;
        state.f68 = state.f69 ^ state.f68;
        state.f68 = state.f68 & ~state.f48;
        state.f7 = state.f100 & ~state.f7;
        state.f7 = state.f56 ^ state.f7;
        state.f7 = state.f7 & ~state.f48;
        state.f69 = state.f100 & ~state.f31;
        state.f69 = state.f2 ^ state.f69;
        state.f70 = state.f100 & state.f49;
        state.f51 = state.f70 ^ state.f51;
        state.f70 = state.f100 & ~state.f50;
        state.f70 = state.f6 ^ state.f70;
        state.f82 = state.f48 | state.f70;
        state.f79 = state.f100 & ~state.f75;
        state.f79 = state.f49 ^ state.f79;
        state.f77 = state.f48 | state.f79;
        state.f79 = state.f48 | state.f79;
        state.f56 = state.f100 & state.f56;
        state.f56 = state.f48 | state.f56;
        // For f100 = 1100 and f85 = 1010: f101 = 1000, f102 = f85 & ~f101 = 0010, f105 = 1110,
        // f106 = f105 & ~f85 = 0100 and f107 = 0100; f103, f108 and f109 mask these with f104.
        state.f101 = state.f100 & state.f85;
        state.f102 = state.f85 & ~state.f101;
        state.f103 = state.f104 & state.f101;
        state.f105 = state.f100 | state.f85;
        state.f106 = state.f105 & ~state.f85;
        state.f107 = state.f100 & ~state.f85;
        state.f108 = state.f104 & state.f107;
        state.f109 = state.f104 & state.f107;
        state.f110 = state.f100 & ~state.f50;
        state.f110 = state.f2 ^ state.f110;
        state.f56 = state.f110 ^ state.f56;
        state.f82 = state.f110 ^ state.f82;
        state.f110 = state.f100 & ~state.f2;
        state.f110 = state.f2 ^ state.f110;
        state.f110 = state.f48 | state.f110;
        state.f110 = state.f14 ^ state.f110;
        state.f14 = state.f100 & ~state.f50;
        state.f111 = state.f48 | state.f14;
        state.f111 = state.f70 ^ state.f111;
        state.f77 = state.f14 ^ state.f77;
        state.f14 = state.f100 & ~state.f6;
        state.f70 = state.f14 & ~state.f48;
        state.f70 = state.f69 ^ state.f70;
        state.f44 = state.f14 ^ state.f44;
        state.f14 = state.f100 & ~state.f49;
        state.f14 = state.f49 ^ state.f14;
        state.f14 = state.f14 & ~state.f48;
        state.f14 = state.f58 ^ state.f14;
        state.f58 = state.f100 & ~state.f75;
        state.f58 = state.f6 ^ state.f58;
        state.f79 = state.f58 ^ state.f79;
        // f48 is overwritten as f10 ^ (f58 & ~f48); all reads of its earlier value in this block,
        // from f20 through f77, come first.
        state.f48 = state.f58 & ~state.f48;
        state.f48 = state.f10 ^ state.f48;
        state.f7 = state.f58 ^ state.f7;
        // f2 was f75 | f49 until this step; f47 takes in f31 ^ (f100 & f2), and f2 is then reused
        // for f88 & ~f90 in the f31 chain.
        state.f2 = state.f100 & state.f2;
        state.f2 = state.f31 ^ state.f2;
        state.f47 = state.f2 ^ state.f47;
        // f31 is f2 masked by f91 and f97, XORed with f16 and ORed with f98; f4 is folded in
        // further down before f113 takes in the result.
        state.f2 = state.f88 & ~state.f90;
        state.f31 = state.f2 & state.f91;
        state.f31 = state.f97 & state.f31;
        state.f31 = state.f16 ^ state.f31;
        state.f31 = state.f98 | state.f31;
        state.f16 = state.f88 & state.f89;
        state.f112 = state.f16 ^ state.f112;
        state.f112 = state.f112 & state.f91;
        state.f16 = state.f88 & ~state.f90;
        state.f16 = state.f12 ^ state.f16;
        state.f18 = state.f16 ^ state.f18;
        state.f18 = state.f97 & ~state.f18;
        state.f18 = state.f99 ^ state.f18;
        state.f18 = state.f98 & state.f18;
        state.f18 = state.f96 ^ state.f18;
        // f19 takes in f18 here; until now it masked several chains near the top and in the f16
        // chain, and from here its combinations with f41 and f52 feed the f80 logic.
        state.f19 = state.f18 ^ state.f19;
        // For f41 = 1100 and f19 = 1010: f18 = 0110, f96 = 1000, f99 = 0100, f12 = 0010 and f69 =
        // 1110; f58 = f19 & ~f12 equals f19 & f41 = 1000, and f16 before masking equals f19 | f41
        // = 1110.
        state.f18 = state.f41 ^ state.f19;
        state.f96 = state.f41 & state.f19;
        state.f99 = state.f41 & ~state.f19;
        state.f16 = state.f19 | state.f99;
        state.f16 = state.f16 & ~state.f52;
        state.f12 = state.f19 & ~state.f41;
        state.f58 = state.f19 & ~state.f12;
        state.f10 = state.f58 & ~state.f52;
        state.f6 = state.f52 | state.f58;
        state.f69 = state.f41 | state.f19;
        state.f186 = ~state.f19;
        // f187 holds f4 ^ (f90 | f88) and feeds f4, f112 and f93; it is then reused for f114 &
        // ~f83 once those reads are done.
        state.f187 = state.f90 | state.f88;
        state.f187 = state.f4 ^ state.f187;
        state.f4 = state.f91 | state.f187;
        state.f4 = state.f2 ^ state.f4;
        state.f4 = state.f97 & state.f4;
        state.f4 = state.f92 ^ state.f4;
        // f113 takes in f31 and f31 is reused for its complement; f113 then acts as a mask in the
        // f147, f161, f156, f106 and f149 chains below.
        state.f31 = state.f4 ^ state.f31;
        state.f113 = state.f31 ^ state.f113;
        state.f31 = ~state.f113;
        state.f112 = state.f187 ^ state.f112;
        state.f112 = state.f97 & state.f112;
        state.f93 = state.f187 ^ state.f93;
        state.f112 = state.f93 ^ state.f112;
        state.f112 = state.f112 & ~state.f98;
        state.f112 = state.f95 ^ state.f112;
        // f114 takes in f112, and the next steps form its combinations with f83: for f114 = 1100
        // and f83 = 1010, f112 = 0010, f93 = 0110, f187 = 0100, f4 = f187 | f83 = 1110 and f2 =
        // 1000.
        state.f114 = state.f112 ^ state.f114;
        state.f112 = state.f83 & ~state.f114;
        state.f95 = state.f112 & ~state.f46;
        state.f93 = state.f114 ^ state.f83;
        state.f187 = state.f114 & ~state.f83;
        state.f4 = state.f187 | state.f83;
        state.f92 = ~state.f114;
        state.f2 = state.f83 & state.f114;
        // f1 still holds the value left by the early f1 | f12 step, now XORed with the rewritten
        // f8; the result passes through f22 and f80 into f115.
        state.f1 = state.f8 ^ state.f1;
        state.f22 = state.f1 ^ state.f22;
        state.f22 = state.f80 & state.f22;
        state.f22 = state.f25 ^ state.f22;
        // f115 takes in f22 and becomes the mask for the next stretch, where f25, f1, f8, f125,
        // f128, f130, f131, f142, f117, f121, f118, f119, f166, f172, f51 and f124 are formed as
        // f115 & x, f115 & ~x or x & ~f115; it is overwritten only in the final block.
        state.f115 = state.f22 ^ state.f115;
        state.f22 = state.f115 & ~state.f116;
        state.f22 = state.f117 ^ state.f22;
        state.f25 = state.f115 & ~state.f118;
        state.f25 = state.f119 ^ state.f25;
        state.f25 = state.f25 & ~state.f120;
        state.f25 = state.f121 ^ state.f25;
        state.f1 = state.f115 & ~state.f118;
        state.f1 = state.f118 ^ state.f1;
        state.f1 = state.f122 | state.f1;
        state.f8 = state.f115 & state.f117;
        state.f8 = state.f118 ^ state.f8;
        // f127 takes in f125 at once, so f125 can be reused on the next step.
        state.f125 = state.f115 & state.f124;
        state.f125 = state.f126 ^ state.f125;
        state.f127 = state.f125 ^ state.f127;
        state.f125 = state.f115 & ~state.f117;
        state.f125 = state.f119 ^ state.f125;
        state.f128 = state.f115 & state.f124;
        state.f1 = state.f128 ^ state.f1;
        state.f1 = state.f123 & state.f1;
        state.f128 = state.f115 & ~state.f129;
        state.f128 = state.f120 | state.f128;
        state.f128 = state.f8 ^ state.f128;
        state.f8 = state.f115 & ~state.f116;
        state.f8 = state.f126 ^ state.f8;
        state.f130 = state.f115 & state.f124;
        state.f130 = state.f116 ^ state.f130;
        state.f130 = state.f122 | state.f130;
        // f133 takes in the f131 chain; the block that follows combines f133, f39, f40 and f41
        // into f131, f132 and f134 to f141 and updates f21, f37, f15 and f38. f39 still holds what
        // it took in from f37.
        state.f131 = state.f115 & ~state.f131;
        state.f131 = state.f132 ^ state.f131;
        state.f133 = state.f131 ^ state.f133;
        // With f133 = 1100, f40 = 1010 and f39 = 0110, f131 = ((f133 & f40) & ~f39) ^ f40 = (1000
        // & 1001) ^ 1010 = 0010.
        state.f131 = state.f133 & state.f40;
        state.f131 = state.f131 & ~state.f39;
        state.f131 = state.f40 ^ state.f131;
        state.f21 = state.f131 ^ state.f21;
        state.f132 = state.f40 & ~state.f133;
        state.f132 = state.f132 & ~state.f39;
        state.f132 = state.f40 ^ state.f132;
        state.f134 = state.f133 & ~state.f40;
        state.f135 = state.f134 & ~state.f39;
        state.f135 = state.f134 ^ state.f135;
        state.f37 = state.f135 ^ state.f37;
        state.f135 = state.f39 | state.f134;
        state.f135 = state.f40 ^ state.f135;
        state.f134 = state.f39 | state.f134;
        state.f136 = state.f133 | state.f40;
        state.f136 = state.f136 ^ state.f39;
        state.f136 = state.f136 & state.f41;
        state.f137 = state.f133 & ~state.f39;
        state.f137 = state.f40 ^ state.f137;
        state.f138 = state.f41 | state.f137;
        state.f138 = state.f131 ^ state.f138;
        state.f131 = state.f137 & ~state.f41;
        state.f131 = state.f40 ^ state.f131;
        state.f136 = state.f137 ^ state.f136;
        state.f137 = ~state.f133;
        state.f139 = state.f133 ^ state.f40;
        state.f15 = state.f139 ^ state.f15;
        state.f140 = state.f41 | state.f15;
        state.f140 = state.f134 ^ state.f140;
        state.f15 = state.f15 & ~state.f41;
        state.f134 = state.f39 | state.f139;
        state.f134 = state.f133 ^ state.f134;
        state.f141 = state.f41 | state.f134;
        state.f141 = state.f40 ^ state.f141;
        state.f134 = state.f41 | state.f134;
        state.f134 = state.f135 ^ state.f134;
        state.f135 = state.f39 | state.f139;
        state.f135 = state.f40 ^ state.f135;
        // f40 is overwritten here after all reads of its earlier value; the f179 step near the end
        // reads this new value.
        state.f40 = state.f135 & ~state.f41;
        state.f40 = state.f135 ^ state.f40;
        state.f135 = state.f139 ^ state.f39;
        state.f38 = state.f135 ^ state.f38;
        state.f135 = state.f139 & ~state.f39;
        state.f135 = state.f133 ^ state.f135;
        state.f15 = state.f135 ^ state.f15;
        state.f139 = state.f139 & state.f41;
        state.f139 = state.f5 ^ state.f139;
        state.f133 = state.f133 & ~state.f41;
        state.f133 = state.f132 ^ state.f133;
        state.f142 = state.f115 & ~state.f142;
        state.f142 = state.f143 ^ state.f142;
        // f144 takes in the f142 chain and masks a long block over f85, f39, f87, f104, f105, f107
        // and f145; f39 keeps its earlier value until it is overwritten near the end of this
        // block.
        state.f144 = state.f142 ^ state.f144;
        state.f142 = state.f104 & state.f144;
        state.f142 = state.f74 ^ state.f142;
        state.f143 = state.f85 & state.f144;
        state.f106 = state.f144 | state.f106;
        state.f106 = state.f94 ^ state.f106;
        state.f132 = state.f144 & ~state.f39;
        state.f5 = state.f132 ^ state.f85;
        state.f135 = state.f85 & state.f132;
        state.f135 = state.f132 ^ state.f135;
        state.f135 = state.f135 & state.f87;
        state.f132 = state.f105 & ~state.f144;
        state.f132 = state.f107 ^ state.f132;
        state.f146 = state.f144 | state.f102;
        state.f146 = state.f145 & ~state.f146;
        state.f101 = state.f101 ^ state.f144;
        state.f103 = state.f101 ^ state.f103;
        state.f103 = state.f145 & ~state.f103;
        state.f103 = state.f142 ^ state.f103;
        state.f142 = state.f144 | state.f105;
        state.f142 = state.f105 ^ state.f142;
        state.f108 = state.f142 ^ state.f108;
        state.f108 = state.f145 & state.f108;
        // f101 is reused as f144 | f39; its previous value, already XORed with f144, was consumed
        // by f103 just above.
        state.f101 = state.f144 | state.f39;
        state.f147 = state.f85 & ~state.f101;
        state.f147 = state.f101 ^ state.f147;
        state.f147 = state.f87 | state.f147;
        state.f135 = state.f101 ^ state.f135;
        state.f148 = state.f85 & state.f101;
        state.f149 = state.f87 | state.f101;
        state.f150 = state.f85 & state.f101;
        state.f150 = state.f39 ^ state.f150;
        state.f147 = state.f150 ^ state.f147;
        state.f147 = state.f147 & ~state.f113;
        state.f101 = state.f101 & ~state.f39;
        // f94 is still f85 & ~f100 here; f150 masks it with ~f144 and XORs f74, and f151 and f152
        // then mask f150 with f104.
        state.f150 = state.f94 & ~state.f144;
        state.f150 = state.f74 ^ state.f150;
        state.f151 = state.f104 & ~state.f150;
        state.f152 = state.f104 & state.f150;
        state.f153 = ~state.f144;
        state.f154 = state.f144 | state.f105;
        state.f154 = state.f102 ^ state.f154;
        state.f154 = state.f104 & state.f154;
        state.f154 = state.f106 ^ state.f154;
        state.f106 = state.f144 | state.f85;
        state.f106 = state.f105 ^ state.f106;
        state.f155 = state.f104 & ~state.f106;
        // For f144 = 1100 and f39 = 1010, f156 = f39 & ~f144 = 0010 and f160 = f144 ^ f39 = 0110;
        // the later f105 = f144 & f39 is 1000.
        state.f156 = state.f39 & ~state.f144;
        state.f157 = state.f85 & state.f156;
        state.f157 = state.f157 & ~state.f87;
        state.f158 = state.f87 | state.f156;
        state.f158 = state.f5 ^ state.f158;
        state.f5 = state.f85 & state.f156;
        state.f156 = state.f156 & state.f87;
        state.f159 = state.f107 & ~state.f144;
        state.f159 = state.f145 & ~state.f159;
        state.f160 = state.f144 ^ state.f39;
        state.f161 = state.f160 & ~state.f87;
        state.f162 = state.f85 & ~state.f160;
        state.f162 = state.f39 ^ state.f162;
        state.f156 = state.f162 ^ state.f156;
        state.f156 = state.f113 | state.f156;
        state.f156 = state.f135 ^ state.f156;
        state.f5 = state.f160 ^ state.f5;
        state.f161 = state.f5 ^ state.f161;
        state.f161 = state.f161 & ~state.f113;
        state.f5 = state.f105 & ~state.f144;
        state.f5 = state.f74 ^ state.f5;
        state.f5 = state.f104 & state.f5;
        state.f5 = state.f150 ^ state.f5;
        state.f146 = state.f5 ^ state.f146;
        state.f146 = state.f75 | state.f146;
        // f74 is narrowed to f74 & ~f144 only after every read of its unmasked value, in f142,
        // f150 and f5, is done.
        state.f74 = state.f74 & ~state.f144;
        state.f152 = state.f74 ^ state.f152;
        state.f102 = state.f144 | state.f102;
        state.f102 = state.f85 ^ state.f102;
        state.f5 = state.f102 | state.f104;
        state.f5 = state.f150 ^ state.f5;
        state.f159 = state.f5 ^ state.f159;
        state.f146 = state.f159 ^ state.f146;
        // f163 takes in f146, one of this block's results; f164, f97, f180, f183 and f89 take in
        // others further down.
        state.f163 = state.f146 ^ state.f163;
        state.f151 = state.f102 ^ state.f151;
        state.f105 = state.f105 & ~state.f144;
        state.f105 = state.f85 ^ state.f105;
        state.f155 = state.f105 ^ state.f155;
        state.f105 = state.f105 & ~state.f104;
        state.f105 = state.f106 ^ state.f105;
        state.f108 = state.f105 ^ state.f108;
        state.f108 = state.f75 | state.f108;
        // f105 is reused as f144 & f39, feeding f106, f148, f84, f102 and f143 before it is
        // rewritten from f39 & ~f105.
        state.f105 = state.f144 & state.f39;
        state.f106 = state.f87 | state.f105;
        state.f106 = state.f84 ^ state.f106;
        state.f106 = state.f113 | state.f106;
        state.f148 = state.f105 ^ state.f148;
        state.f84 = state.f85 & state.f105;
        state.f102 = state.f113 | state.f84;
        state.f106 = state.f84 ^ state.f106;
        state.f84 = state.f85 & ~state.f105;
        state.f84 = state.f144 ^ state.f84;
        state.f84 = state.f84 & ~state.f87;
        state.f84 = state.f148 ^ state.f84;
        state.f148 = state.f85 & ~state.f105;
        state.f148 = state.f87 | state.f148;
        state.f148 = state.f160 ^ state.f148;
        state.f102 = state.f148 ^ state.f102;
        state.f143 = state.f105 ^ state.f143;
        state.f148 = state.f85 & ~state.f105;
        state.f148 = state.f39 ^ state.f148;
        state.f157 = state.f148 ^ state.f157;
        state.f157 = state.f157 & ~state.f113;
        state.f157 = state.f158 ^ state.f157;
        state.f105 = state.f39 & ~state.f105;
        state.f105 = state.f85 & ~state.f105;
        state.f105 = state.f101 ^ state.f105;
        state.f105 = state.f87 & ~state.f105;
        state.f101 = state.f85 & state.f144;
        state.f101 = state.f144 ^ state.f101;
        state.f101 = state.f101 & ~state.f87;
        state.f101 = state.f143 ^ state.f101;
        state.f143 = state.f85 & ~state.f144;
        state.f143 = state.f85 ^ state.f143;
        // f39 is overwritten here, after all reads of its earlier value; the result goes into f108
        // together with f118.
        state.f39 = state.f143 & ~state.f104;
        state.f39 = state.f142 ^ state.f39;
        state.f39 = state.f145 & ~state.f39;
        state.f39 = state.f154 ^ state.f39;
        state.f108 = state.f39 ^ state.f108;
        state.f108 = state.f108 ^ state.f118;
        state.f143 = state.f104 & state.f143;
        state.f143 = state.f132 ^ state.f143;
        state.f143 = state.f145 & state.f143;
        state.f143 = state.f155 ^ state.f143;
        state.f143 = state.f143 & ~state.f75;
        state.f143 = state.f103 ^ state.f143;
        // f164 takes in f143 and is then replaced by its complement; the same XOR-then-complement
        // step appears for f169, f171, f165, f32, f26, f57, f134, f106 and f76.
        state.f164 = state.f143 ^ state.f164;
        state.f164 = ~state.f164;
        state.f94 = state.f94 & ~state.f144;
        state.f94 = state.f100 ^ state.f94;
        state.f109 = state.f94 ^ state.f109;
        state.f109 = state.f145 & ~state.f109;
        state.f109 = state.f151 ^ state.f109;
        state.f151 = state.f85 & state.f144;
        state.f151 = state.f160 ^ state.f151;
        state.f105 = state.f151 ^ state.f105;
        state.f147 = state.f105 ^ state.f147;
        state.f149 = state.f151 ^ state.f149;
        state.f149 = state.f149 & ~state.f113;
        state.f149 = state.f101 ^ state.f149;
        state.f87 = state.f151 & ~state.f87;
        state.f87 = state.f162 ^ state.f87;
        state.f87 = state.f113 | state.f87;
        state.f87 = state.f84 ^ state.f87;
        // f144 is no longer needed as a mask, so it is reused as scratch for the value f97 takes
        // in, and once more in the f130 chain.
        state.f144 = state.f107 ^ state.f144;
        state.f144 = state.f104 & ~state.f144;
        state.f144 = state.f74 ^ state.f144;
        state.f144 = state.f145 & state.f144;
        state.f144 = state.f152 ^ state.f144;
        state.f144 = state.f75 | state.f144;
        state.f144 = state.f109 ^ state.f144;
        state.f97 = state.f144 ^ state.f97;
        // f117's earlier value was last read in the f22, f8 and f125 steps above; the f129 step
        // further down reads this new value.
        state.f117 = state.f115 & ~state.f117;
        state.f121 = state.f115 & ~state.f121;
        state.f121 = state.f165 ^ state.f121;
        state.f121 = state.f122 | state.f121;
        state.f121 = state.f125 ^ state.f121;
        state.f121 = state.f123 & ~state.f121;
        state.f125 = state.f115 & ~state.f165;
        state.f144 = state.f125 & ~state.f120;
        state.f144 = state.f115 ^ state.f144;
        state.f130 = state.f144 ^ state.f130;
        state.f130 = state.f123 & ~state.f130;
        state.f125 = state.f120 | state.f125;
        state.f119 = state.f115 & state.f119;
        state.f119 = state.f118 ^ state.f119;
        state.f119 = state.f119 & state.f120;
        state.f118 = state.f115 & ~state.f126;
        state.f118 = state.f165 ^ state.f118;
        state.f118 = state.f120 | state.f118;
        state.f118 = state.f22 ^ state.f118;
        state.f118 = state.f122 | state.f118;
        state.f118 = state.f128 ^ state.f118;
        state.f121 = state.f118 ^ state.f121;
        // f178 takes in f121 and f121 becomes its complement; f178 then masks the f44, f77, f70
        // and f51 chains before being rewritten in the f80 logic.
        state.f178 = state.f121 ^ state.f178;
        state.f121 = ~state.f178;
        state.f126 = state.f126 ^ state.f115;
        state.f125 = state.f126 ^ state.f125;
        state.f166 = state.f115 & ~state.f166;
        state.f166 = state.f167 ^ state.f166;
        // f168 takes in f166 and masks the values built from f66 above; the chains end by XOR into
        // f169, f170, f91 and f171.
        state.f168 = state.f166 ^ state.f168;
        state.f24 = state.f168 & ~state.f24;
        state.f24 = state.f60 ^ state.f24;
        state.f36 = state.f168 & ~state.f36;
        state.f36 = state.f62 ^ state.f36;
        state.f36 = state.f19 & state.f36;
        state.f64 = state.f168 & state.f64;
        state.f64 = state.f29 ^ state.f64;
        state.f36 = state.f64 ^ state.f36;
        state.f169 = state.f36 ^ state.f169;
        state.f169 = ~state.f169;
        state.f54 = state.f168 & state.f54;
        state.f54 = state.f23 ^ state.f54;
        state.f13 = state.f168 & state.f13;
        state.f13 = state.f65 ^ state.f13;
        state.f13 = state.f19 & ~state.f13;
        state.f13 = state.f24 ^ state.f13;
        state.f170 = state.f13 ^ state.f170;
        state.f61 = state.f168 & ~state.f61;
        state.f61 = state.f63 ^ state.f61;
        state.f17 = state.f168 & ~state.f17;
        state.f17 = state.f33 ^ state.f17;
        state.f17 = state.f17 & state.f19;
        state.f17 = state.f61 ^ state.f17;
        state.f91 = state.f17 ^ state.f91;
        state.f59 = state.f168 & state.f59;
        state.f59 = state.f11 ^ state.f59;
        state.f59 = state.f19 & ~state.f59;
        state.f59 = state.f54 ^ state.f59;
        state.f171 = state.f59 ^ state.f171;
        state.f171 = ~state.f171;
        state.f172 = state.f115 & state.f172;
        state.f172 = state.f173 ^ state.f172;
        // f174 takes in f172 and masks the values built from f100 and f48 above, leading into
        // f165, f32, f175 and f176.
        state.f174 = state.f172 ^ state.f174;
        state.f110 = state.f174 & ~state.f110;
        state.f110 = state.f111 ^ state.f110;
        state.f44 = state.f174 & state.f44;
        state.f44 = state.f48 ^ state.f44;
        state.f44 = state.f178 | state.f44;
        state.f77 = state.f174 & ~state.f77;
        state.f77 = state.f47 ^ state.f77;
        state.f77 = state.f77 & ~state.f178;
        state.f82 = state.f174 & ~state.f82;
        state.f82 = state.f7 ^ state.f82;
        state.f44 = state.f82 ^ state.f44;
        state.f165 = state.f44 ^ state.f165;
        state.f165 = ~state.f165;
        state.f20 = state.f174 & ~state.f20;
        state.f20 = state.f14 ^ state.f20;
        state.f70 = state.f174 & state.f70;
        state.f70 = state.f50 ^ state.f70;
        state.f70 = state.f178 | state.f70;
        state.f70 = state.f110 ^ state.f70;
        state.f32 = state.f70 ^ state.f32;
        state.f32 = ~state.f32;
        state.f68 = state.f174 & ~state.f68;
        state.f68 = state.f56 ^ state.f68;
        state.f77 = state.f68 ^ state.f77;
        state.f175 = state.f77 ^ state.f175;
        state.f51 = state.f174 & state.f51;
        state.f51 = state.f79 ^ state.f51;
        state.f51 = state.f178 | state.f51;
        state.f51 = state.f20 ^ state.f51;
        state.f176 = state.f51 ^ state.f176;
        state.f51 = state.f115 & ~state.f116;
        state.f51 = state.f116 ^ state.f51;
        state.f177 = state.f51 ^ state.f177;
        state.f177 = state.f177 & ~state.f122;
        state.f177 = state.f25 ^ state.f177;
        state.f177 = state.f123 & ~state.f177;
        state.f119 = state.f51 ^ state.f119;
        state.f119 = state.f122 | state.f119;
        state.f119 = state.f127 ^ state.f119;
        state.f177 = state.f119 ^ state.f177;
        // f80 takes in f177 here; all earlier reads used its incoming value. From here f80 is
        // combined with f41, f19, f69, f12 and f99, with f52, f9 and f30 as masks, and the results
        // reach f88, f3 and f26.
        state.f80 = state.f177 ^ state.f80;
        // f177 stores f41 ^ f80 before f41 is rewritten several times below and finally set to the
        // complement of f80.
        state.f177 = state.f41 ^ state.f80;
        state.f119 = state.f80 | state.f69;
        state.f119 = state.f18 ^ state.f119;
        state.f119 = state.f52 | state.f119;
        state.f127 = state.f80 | state.f19;
        state.f127 = state.f18 ^ state.f127;
        state.f10 = state.f127 ^ state.f10;
        state.f127 = state.f12 & ~state.f80;
        state.f16 = state.f127 ^ state.f16;
        state.f16 = state.f9 | state.f16;
        state.f25 = state.f80 | state.f12;
        state.f25 = state.f19 ^ state.f25;
        state.f116 = state.f18 & ~state.f80;
        state.f69 = state.f80 | state.f69;
        state.f69 = state.f41 ^ state.f69;
        state.f20 = state.f52 | state.f69;
        state.f76 = state.f69 ^ state.f76;
        state.f76 = state.f9 | state.f76;
        state.f178 = state.f96 & ~state.f80;
        state.f178 = state.f178 & ~state.f52;
        state.f178 = state.f9 | state.f178;
        state.f79 = state.f80 | state.f19;
        state.f79 = state.f58 ^ state.f79;
        state.f58 = state.f12 & ~state.f80;
        state.f58 = state.f12 ^ state.f58;
        state.f58 = state.f52 | state.f58;
        state.f77 = state.f19 & ~state.f80;
        state.f58 = state.f77 ^ state.f58;
        state.f77 = state.f80 | state.f19;
        state.f77 = state.f19 ^ state.f77;
        state.f77 = state.f77 & ~state.f52;
        state.f77 = state.f116 ^ state.f77;
        state.f116 = state.f99 & ~state.f80;
        state.f116 = state.f99 ^ state.f116;
        state.f68 = state.f52 | state.f116;
        state.f68 = state.f177 ^ state.f68;
        state.f177 = state.f41 & ~state.f80;
        state.f177 = state.f19 ^ state.f177;
        state.f119 = state.f177 ^ state.f119;
        state.f178 = state.f119 ^ state.f178;
        state.f177 = state.f52 & state.f177;
        state.f177 = state.f127 ^ state.f177;
        state.f76 = state.f177 ^ state.f76;
        state.f76 = state.f76 & ~state.f30;
        state.f41 = state.f80 | state.f41;
        state.f41 = state.f12 ^ state.f41;
        state.f20 = state.f41 ^ state.f20;
        state.f41 = state.f80 | state.f12;
        state.f41 = state.f41 & ~state.f52;
        state.f41 = state.f69 ^ state.f41;
        state.f41 = state.f9 | state.f41;
        state.f41 = state.f77 ^ state.f41;
        state.f76 = state.f41 ^ state.f76;
        // f115 here is still the value it took in from f22, since it is only rewritten in the
        // final block.
        state.f76 = state.f76 ^ state.f115;
        state.f76 = ~state.f76;
        state.f41 = ~state.f80;
        state.f77 = state.f12 & ~state.f80;
        state.f77 = state.f96 ^ state.f77;
        state.f96 = state.f52 | state.f77;
        state.f96 = state.f116 ^ state.f96;
        state.f96 = state.f96 & ~state.f9;
        state.f96 = state.f10 ^ state.f96;
        state.f77 = state.f77 & ~state.f52;
        state.f77 = state.f79 ^ state.f77;
        state.f77 = state.f77 & ~state.f9;
        state.f77 = state.f68 ^ state.f77;
        state.f68 = state.f99 & ~state.f80;
        state.f68 = state.f18 ^ state.f68;
        state.f81 = state.f68 ^ state.f81;
        state.f81 = state.f9 | state.f81;
        state.f81 = state.f58 ^ state.f81;
        state.f81 = state.f30 | state.f81;
        state.f81 = state.f96 ^ state.f81;
        state.f88 = state.f81 ^ state.f88;
        state.f52 = state.f68 & ~state.f52;
        state.f52 = state.f25 ^ state.f52;
        state.f16 = state.f52 ^ state.f16;
        state.f16 = state.f16 & ~state.f30;
        state.f16 = state.f77 ^ state.f16;
        // f3 takes in f16 here; its previous value was the mask for the earlier f3 block, which
        // has finished.
        state.f3 = state.f16 ^ state.f3;
        state.f12 = state.f80 | state.f12;
        state.f12 = state.f99 ^ state.f12;
        state.f6 = state.f12 ^ state.f6;
        state.f6 = state.f6 & ~state.f9;
        state.f6 = state.f20 ^ state.f6;
        state.f6 = state.f30 | state.f6;
        state.f6 = state.f178 ^ state.f6;
        state.f26 = state.f6 ^ state.f26;
        state.f26 = ~state.f26;
        state.f51 = state.f120 | state.f51;
        state.f51 = state.f51 & ~state.f122;
        state.f51 = state.f125 ^ state.f51;
        state.f130 = state.f51 ^ state.f130;
        // f179 takes in f130 and masks the results of the f133/f40 and f144 blocks; those chains
        // end in f180, f89, f57, f134, f182, f183, f181 and f106.
        state.f179 = state.f130 ^ state.f179;
        state.f161 = state.f179 | state.f161;
        state.f161 = state.f87 ^ state.f161;
        state.f180 = state.f161 ^ state.f180;
        state.f134 = state.f179 & ~state.f134;
        state.f134 = state.f21 ^ state.f134;
        state.f134 = state.f9 & ~state.f134;
        state.f138 = state.f179 & state.f138;
        state.f138 = state.f136 ^ state.f138;
        state.f138 = state.f138 & ~state.f9;
        state.f133 = state.f179 & state.f133;
        state.f133 = state.f9 | state.f133;
        state.f149 = state.f149 | state.f179;
        state.f149 = state.f147 ^ state.f149;
        state.f89 = state.f149 ^ state.f89;
        state.f40 = state.f179 & ~state.f40;
        state.f40 = state.f38 ^ state.f40;
        state.f138 = state.f40 ^ state.f138;
        state.f57 = state.f138 ^ state.f57;
        state.f57 = ~state.f57;
        state.f134 = state.f40 ^ state.f134;
        state.f134 = state.f134 ^ state.f122;
        state.f134 = ~state.f134;
        state.f140 = state.f179 & state.f140;
        state.f140 = state.f15 ^ state.f140;
        state.f133 = state.f140 ^ state.f133;
        state.f182 = state.f133 ^ state.f182;
        state.f156 = state.f156 & ~state.f179;
        state.f156 = state.f157 ^ state.f156;
        state.f183 = state.f156 ^ state.f183;
        state.f141 = state.f179 & ~state.f141;
        state.f141 = state.f37 ^ state.f141;
        // f141 & ~f9 reads the old f9 one last time, and f9 then holds scratch for f181; it is
        // overwritten twice more in the final block.
        state.f9 = state.f141 & ~state.f9;
        state.f131 = state.f179 & ~state.f131;
        state.f131 = state.f139 ^ state.f131;
        state.f9 = state.f131 ^ state.f9;
        state.f181 = state.f9 ^ state.f181;
        state.f106 = state.f106 & ~state.f179;
        state.f106 = state.f102 ^ state.f106;
        state.f106 = state.f106 ^ state.f120;
        state.f106 = ~state.f106;
        // f129 is read here before the next step overwrites it, and f122 is read as ~f122 before
        // being overwritten two steps later.
        state.f124 = state.f115 & state.f124;
        state.f124 = state.f129 ^ state.f124;
        state.f129 = state.f124 & ~state.f120;
        state.f129 = state.f117 ^ state.f129;
        state.f122 = state.f129 & ~state.f122;
        state.f124 = state.f120 | state.f124;
        state.f124 = state.f8 ^ state.f124;
        state.f122 = state.f124 ^ state.f122;
        state.f1 = state.f122 ^ state.f1;
        // f184 takes in f1 and masks the last block, which combines it with f83, f114, f45, f46
        // and f78, reusing many earlier fields as scratch; f72, f185 and f55 take in its results,
        // and f8 ends as the complement of f184.
        state.f184 = state.f1 ^ state.f184;
        state.f1 = state.f78 & ~state.f184;
        state.f2 = state.f2 & ~state.f184;
        state.f2 = state.f83 ^ state.f2;
        state.f2 = state.f2 & state.f46;
        state.f122 = state.f45 & state.f184;
        state.f124 = state.f122 & ~state.f46;
        state.f124 = state.f78 & state.f124;
        state.f124 = state.f66 & ~state.f124;
        state.f8 = state.f4 & ~state.f184;
        state.f8 = state.f83 ^ state.f8;
        state.f120 = state.f46 | state.f184;
        state.f129 = state.f120 & ~state.f78;
        state.f120 = state.f120 | state.f78;
        state.f117 = state.f83 & ~state.f184;
        state.f117 = state.f187 ^ state.f117;
        state.f117 = state.f46 & ~state.f117;
        // f115 is overwritten only here, after its last read in the f124 step above.
        state.f115 = state.f114 & ~state.f184;
        state.f115 = state.f83 ^ state.f115;
        state.f115 = state.f46 | state.f115;
        state.f115 = state.f93 ^ state.f115;
        state.f115 = state.f174 & ~state.f115;
        state.f102 = state.f184 | state.f83;
        state.f102 = state.f93 ^ state.f102;
        state.f9 = state.f102 & ~state.f46;
        state.f9 = state.f8 ^ state.f9;
        state.f2 = state.f102 ^ state.f2;
        state.f115 = state.f2 ^ state.f115;
        state.f2 = state.f45 & ~state.f184;
        state.f102 = state.f2 & ~state.f46;
        state.f102 = state.f122 ^ state.f102;
        state.f1 = state.f102 ^ state.f1;
        state.f102 = state.f78 & state.f2;
        state.f8 = state.f2 & ~state.f46;
        state.f72 = state.f8 ^ state.f72;
        state.f72 = state.f66 & state.f72;
        state.f72 = state.f129 ^ state.f72;
        state.f72 = state.f72 & ~state.f34;
        // f2 becomes a three-way XOR: with f2 = 0100, f46 = 0110 and f78 = 0011 the result is 0100
        // ^ 0110 ^ 0011 = 0001.
        state.f2 = state.f2 ^ state.f46;
        state.f2 = state.f2 ^ state.f78;
        state.f129 = state.f184 | state.f93;
        state.f129 = state.f83 ^ state.f129;
        state.f8 = state.f184 | state.f83;
        state.f8 = state.f112 ^ state.f8;
        state.f8 = state.f8 & ~state.f46;
        state.f131 = state.f184 | state.f114;
        state.f131 = state.f83 ^ state.f131;
        state.f131 = state.f46 & ~state.f131;
        state.f131 = state.f93 ^ state.f131;
        state.f131 = state.f174 & state.f131;
        state.f139 = state.f184 & ~state.f46;
        state.f139 = state.f122 ^ state.f139;
        state.f112 = state.f112 & ~state.f184;
        state.f112 = state.f46 | state.f112;
        state.f112 = state.f129 ^ state.f112;
        state.f131 = state.f112 ^ state.f131;
        state.f93 = state.f184 | state.f93;
        state.f93 = state.f114 ^ state.f93;
        state.f8 = state.f93 ^ state.f8;
        state.f8 = state.f174 & state.f8;
        state.f8 = state.f9 ^ state.f8;
        // f185 takes in f115 ^ (f8 & f49) and f55 takes in f115 ^ (f49 | f8), both from the same
        // f8, so f8 must not change between these two steps.
        state.f9 = state.f8 & state.f49;
        state.f9 = state.f115 ^ state.f9;
        state.f185 = state.f9 ^ state.f185;
        state.f8 = state.f49 | state.f8;
        state.f8 = state.f115 ^ state.f8;
        state.f55 = state.f8 ^ state.f55;
        state.f117 = state.f93 ^ state.f117;
        state.f117 = state.f174 & ~state.f117;
        state.f93 = state.f46 | state.f184;
        // Last step; all fields written above stay in the shared CipherState for whoever reads it
        // next.
        state.f8 = ~state.f184;
    }
}
