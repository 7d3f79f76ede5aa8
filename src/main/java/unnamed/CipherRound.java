/*
 * Applies one fixed boolean network to the words of a CipherState: the object given at
 * construction is kept, and each call to permute reads and rewrites many of its numbered fields
 * using only AND, OR, XOR and AND-NOT. No shift, add or other arithmetic appears, so every bit
 * position is computed independently of the others and the same network runs side by side in every
 * bit lane. A field read before its first write in a call carries its value from before that call,
 * while most fields are also reused as scratch slots many times over, so the exact statement order
 * defines the result. Any other code holding the same state object sees the new values once
 * permute returns.
 */
package unnamed;

/**
 * Holds nothing but the state reference, so instances built on one CipherState work on the same
 * words, and each call starts from whatever an earlier call or other code left there.
 */
final class CipherRound implements BlockTransform {

	/**
	 * Every step of permute dereferences this object, and nothing checks it earlier, so a null
	 * here first surfaces as a NullPointerException on the first step.
	 */
	private CipherState state;

	CipherRound(final CipherState cipherState) {
		// Keeps the caller's object itself rather than a copy, so the words permute rewrites are
		// the caller's own.
		this.state = cipherState;
	}

	// Runs a fixed network of AND, OR, XOR and NOT steps over the shared state words.
	// Neither byte array is read or written.
	@Override
	public final void permute(final byte[] input, final byte[] output) {

		// x29 and x45 are read here at their incoming values. With low bits x29 = 1100 and x45 =
		// 1010, x29 & ~x45 = 0100, which the next step XORs into x149.
		state.x118 = state.x29 & ~state.x45;
		state.x149 = state.x118 ^ state.x149;
		// x118 has already served the x149 update, so its slot is reused; this new value, (x53 |
		// x45) ^ x103, is later combined with x37.
		state.x118 = state.x53 | state.x45;
		state.x118 = state.x103 ^ state.x118;
		// x88 = x45 ^ x29 seeds both x141 and x77 now and is combined with x37 further down.
		state.x88 = state.x45 ^ state.x29;
		state.x141 = state.x88 ^ state.x53;
		state.x77 = state.x88 & ~state.x53;
		// x139 = x45 & x29 is the shared base for the x140, x159, x112, x104, x164 and x129 terms
		// that follow.
		state.x139 = state.x45 & state.x29;
		// This and the next step leave x140 = x139 & x53, because XOR with x139 cancels the lanes
		// that survived the mask. With x139 = 1011 and x53 = 0110: 1011 & ~0110 = 1001, and 1001 ^
		// 1011 = 0010, which is 1011 & 0110.
		state.x140 = state.x139 & ~state.x53;
		state.x140 = state.x139 ^ state.x140;
		// x159 and x112 both start as x53 | x139; two slots are needed because x159 is XORed with
		// x103 at once, while x112 keeps the plain OR until x37 is ORed into it.
		state.x159 = state.x53 | state.x139;
		state.x159 = state.x103 ^ state.x159;
		state.x112 = state.x53 | state.x139;
		// Because x139 = x45 & x29, x29 & ~x139 equals x29 & ~x45: a lane set in x29 is cleared
		// only where x45 is also set.
		state.x104 = state.x29 & ~state.x139;
		state.x67 = state.x53 | state.x104;
		state.x67 = state.x103 ^ state.x67;
		// x164 and x129 share the term x139 & ~x53 but XOR it with different words, x45 and x29,
		// so each needs its own slot.
		state.x164 = state.x139 & ~state.x53;
		state.x164 = state.x45 ^ state.x164;
		state.x129 = state.x139 & ~state.x53;
		state.x129 = state.x29 ^ state.x129;

		// x82 and x72 are read here at their incoming values and only then overwritten, so moving
		// any later write of them above these reads would change the result.
		state.x82 = state.x82 & ~state.x34;
		state.x82 = state.x99 ^ state.x82;
		state.x72 = state.x34 | state.x72;
		state.x72 = state.x100 ^ state.x72;
		state.x72 = state.x50 & ~state.x72;
		state.x72 = state.x82 ^ state.x72;
		// First of two XOR updates to x7; every step between them that reads x7 sees the value
		// formed here.
		state.x7 = state.x72 ^ state.x7;
		state.x72 = state.x26 & state.x34;
		state.x72 = state.x2 ^ state.x72;
		// The next steps form a chain of XORs into incoming words, so the final x25 equals x72 ^
		// x133 ^ x73 ^ x85 ^ x25, each of the last four taken at its value before the call.
		state.x133 = state.x72 ^ state.x133;
		state.x73 = state.x133 ^ state.x73;
		state.x85 = state.x73 ^ state.x85;
		state.x25 = state.x85 ^ state.x25;
		// After the chain, x85, x73 and x133 no longer hold those sums; their slots are reused for
		// terms built from the new x25 and x17.
		state.x85 = state.x17 & ~state.x25;
		state.x73 = state.x25 | state.x17;
		// This and the next step give x133 = x25 & ~x17, since (a | b) ^ b clears the lanes of b.
		// With x25 = 1100 and x17 = 1010: 1100 | 1010 = 1110, and 1110 ^ 1010 = 0100.
		state.x133 = state.x25 | state.x17;
		state.x133 = state.x17 ^ state.x133;
		state.x133 = state.x33 & ~state.x133;
		state.x133 = state.x133 & ~state.x9;
		state.x106 = state.x25 | state.x106;
		// A second chain runs x117 into x132 and x132 into x57, so x57 picks up (x117 & ~x34) ^
		// x155 ^ x132 ^ x57, all at incoming values.
		state.x117 = state.x117 & ~state.x34;
		state.x117 = state.x155 ^ state.x117;
		state.x132 = state.x117 ^ state.x132;
		state.x57 = state.x132 ^ state.x57;
		// From here x132 holds x57 & x41, a term reused by the x147, x117 and x155 calculations
		// below.
		state.x132 = state.x57 & state.x41;
		state.x147 = state.x132 ^ state.x147;
		// The OR with x3 sits between two XORs, so x147 ends as ((x132 ^ x147) | x3) ^ x57; it is
		// read again only when x72 is assembled for the x36 update.
		state.x147 = state.x147 | state.x3;
		state.x147 = state.x57 ^ state.x147;
		state.x117 = state.x33 & state.x132;
		state.x117 = state.x132 ^ state.x117;
		state.x102 = state.x117 ^ state.x102;
		state.x102 = state.x25 | state.x102;
		// Since x132 = x57 & x41, this is x41 & ~x57. x155 and x72 start from the same x33 & ~x117
		// because x155 is later XORed with x66, while x72 is masked by x3.
		state.x117 = state.x41 & ~state.x132;
		state.x155 = state.x33 & ~state.x117;
		state.x72 = state.x33 & ~state.x117;
		state.x72 = state.x3 & ~state.x72;
		state.x82 = state.x117 ^ state.x33;
		// x100 ends as x33 & x41 & ~x57 and feeds both x99, through x3, and the x124 term that
		// reaches x14.
		state.x100 = state.x41 & ~state.x57;
		state.x100 = state.x33 & state.x100;
		state.x99 = state.x3 & ~state.x100;
		state.x119 = state.x57 ^ state.x119;
		state.x74 = state.x119 | state.x3;
		state.x74 = state.x25 | state.x74;
		state.x74 = state.x119 ^ state.x74;
		state.x74 = state.x49 | state.x74;
		// x119 held x57 ^ x119 only long enough for the x74 term, so the slot now takes x33 & x57.
		state.x119 = state.x33 & state.x57;
		state.x56 = state.x119 & ~state.x3;
		state.x124 = state.x57 & ~state.x41;
		// x154 is XORed with x57 & ~x41 and keeps that value, because it is read again when x155
		// is finished.
		state.x154 = state.x124 ^ state.x154;
		state.x124 = state.x3 & state.x154;
		state.x124 = state.x25 | state.x124;
		// x138 = x57 | x41 is combined into x66, x99 and x124 below, so it must stay unchanged
		// until those reads.
		state.x138 = state.x57 | state.x41;
		state.x66 = state.x138 ^ state.x66;
		state.x72 = state.x66 ^ state.x72;
		state.x102 = state.x72 ^ state.x102;
		state.x99 = state.x138 ^ state.x99;
		state.x99 = state.x99 & ~state.x25;
		// The x72 from the masking above was already folded into x102, so this slot can take x3 &
		// ~x57 for the x36 term.
		state.x72 = state.x3 & ~state.x57;
		// From here x66 holds x57 ^ x41; no later step in this method rewrites it.
		state.x66 = state.x57 ^ state.x41;
		state.x81 = state.x33 & state.x66;
		state.x81 = state.x117 ^ state.x81;
		state.x81 = state.x3 & ~state.x81;
		state.x81 = state.x119 ^ state.x81;
		state.x81 = state.x81 & ~state.x25;
		state.x81 = state.x56 ^ state.x81;
		// The OR lets lanes set in x49 force a one before x102 is XORed in, and the result then
		// goes into x105 by XOR.
		state.x81 = state.x49 | state.x81;
		state.x81 = state.x102 ^ state.x81;
		state.x105 = state.x81 ^ state.x105;
		state.x143 = state.x66 ^ state.x143;
		state.x143 = state.x143 ^ state.x3;
		// x155 is rebuilt three times in a row; each version is consumed, by x106, then x99, then
		// x124, before the next one overwrites it, so these blocks cannot be reordered.
		state.x155 = state.x66 ^ state.x155;
		state.x155 = state.x155 & ~state.x3;
		state.x155 = state.x82 ^ state.x155;
		state.x106 = state.x155 ^ state.x106;
		state.x155 = state.x3 & state.x66;
		state.x155 = state.x82 ^ state.x155;
		state.x99 = state.x155 ^ state.x99;
		state.x155 = state.x33 & state.x66;
		state.x155 = state.x132 ^ state.x155;
		state.x155 = state.x155 | state.x3;
		state.x155 = state.x154 ^ state.x155;
		state.x124 = state.x155 ^ state.x124;
		// Masking with ~x49 before XORing in x106 means that, in lanes where x49 is set, x106
		// passes unchanged into the x0 update.
		state.x124 = state.x124 & ~state.x49;
		state.x124 = state.x106 ^ state.x124;
		state.x0 = state.x124 ^ state.x0;
		// x124 is reused for a second sum, which reaches x14 through x74.
		state.x124 = state.x33 & ~state.x66;
		state.x124 = state.x138 ^ state.x124;
		state.x124 = state.x124 | state.x3;
		state.x124 = state.x100 ^ state.x124;
		state.x124 = state.x124 & ~state.x25;
		state.x124 = state.x143 ^ state.x124;
		state.x74 = state.x124 ^ state.x74;
		state.x14 = state.x74 ^ state.x14;
		state.x144 = state.x66 ^ state.x144;
		state.x72 = state.x144 ^ state.x72;
		// x72 becomes (x25 | (x144 ^ x72)) ^ x147, then is ORed with x49 and XORed with x99 before
		// going into x36.
		state.x72 = state.x25 | state.x72;
		state.x72 = state.x147 ^ state.x72;
		state.x72 = state.x72 | state.x49;
		state.x72 = state.x99 ^ state.x72;
		state.x36 = state.x72 ^ state.x36;
		// x6 | x36 uses the x36 just updated and is held until x59 is XORed into it much later.
		state.x72 = state.x6 | state.x36;
		// x48 is updated from incoming x130, x59, x18 and x48; the new x48 then masks the incoming
		// x70, x150, x131, x93, x107, x111 and x115 in turn.
		state.x59 = state.x130 | state.x59;
		state.x59 = state.x18 ^ state.x59;
		state.x48 = state.x59 ^ state.x48;
		state.x70 = state.x70 & state.x48;
		state.x70 = state.x123 ^ state.x70;
		state.x150 = state.x48 & ~state.x150;
		state.x150 = state.x122 ^ state.x150;
		state.x150 = state.x150 & ~state.x86;
		state.x131 = state.x48 & ~state.x131;
		state.x131 = state.x153 ^ state.x131;
		state.x93 = state.x48 & ~state.x93;
		// x86 is read at its incoming value here and in the x150 and x107 terms, and is not
		// rewritten until x1 is updated.
		state.x93 = state.x114 ^ state.x93;
		state.x93 = state.x86 | state.x93;
		state.x93 = state.x70 ^ state.x93;
		// x37 is updated by XOR here and again later; the steps up to that second update build on
		// this first new value.
		state.x37 = state.x93 ^ state.x37;
		state.x93 = state.x37 | state.x103;
		state.x93 = state.x157 ^ state.x93;
		state.x93 = state.x7 & ~state.x93;
		// x141, set to x88 ^ x53 at the start, now also absorbs x37.
		state.x141 = state.x141 ^ state.x37;
		// x146 keeps its incoming value through the x157, x118 and x67 terms, and is rewritten
		// only when it becomes x146 & ~x37.
		state.x157 = state.x37 & ~state.x146;
		state.x157 = state.x140 ^ state.x157;
		state.x70 = state.x157 & state.x7;
		state.x70 = state.x157 ^ state.x70;
		state.x70 = state.x61 & ~state.x70;
		state.x112 = state.x37 | state.x112;
		state.x112 = state.x77 ^ state.x112;
		state.x112 = state.x7 & state.x112;
		// x159, already x103 ^ (x53 | x139), is masked by ~x37 and XORed with incoming x89; then
		// x7 & ~x159 keeps the x7 lanes where that sum is zero.
		state.x159 = state.x159 & ~state.x37;
		state.x159 = state.x89 ^ state.x159;
		state.x159 = state.x7 & ~state.x159;
		state.x118 = state.x37 & ~state.x118;
		state.x118 = state.x146 ^ state.x118;
		state.x159 = state.x118 ^ state.x159;
		state.x158 = state.x158 & ~state.x37;
		state.x158 = state.x53 ^ state.x158;
		state.x93 = state.x158 ^ state.x93;
		// x93 collects two separate terms, x7 & ~(...) and x158, before it is masked by x61 and
		// XORed with x140, and the sum is XORed into x2.
		state.x93 = state.x61 & state.x93;
		state.x140 = state.x140 & ~state.x37;
		state.x140 = state.x139 ^ state.x140;
		state.x140 = state.x7 & ~state.x140;
		state.x140 = state.x141 ^ state.x140;
		state.x93 = state.x140 ^ state.x93;
		state.x2 = state.x93 ^ state.x2;

		// x93, x140 and x158 receive the same x135 | x2 in separate slots, because each is later
		// changed in its own way.
		state.x93 = state.x135 | state.x2;
		state.x140 = state.x135 | state.x2;
		state.x141 = state.x135 & ~state.x2;
		state.x158 = state.x135 | state.x2;
		// This and the next step give x118 = x2 & ~x135, because XOR with x135 removes the lanes
		// that x135 added to the OR.
		state.x118 = state.x2 | state.x135;
		state.x118 = state.x135 ^ state.x118;

		// x103 is read at its incoming value one last time and replaced by (x37 | x103) ^ x149.
		state.x103 = state.x37 | state.x103;
		state.x103 = state.x149 ^ state.x103;
		state.x67 = state.x37 | state.x67;
		state.x67 = state.x146 ^ state.x67;
		state.x112 = state.x67 ^ state.x112;
		state.x67 = state.x21 & ~state.x37;
		state.x146 = state.x146 & ~state.x37;
		state.x146 = state.x164 ^ state.x146;
		// x164 starts as x37 | x5, so x149 and x89 both get x21 & (x37 | x5); the mask that
		// follows then reduces x164 to x37 & ~x5.
		state.x164 = state.x37 | state.x5;
		state.x149 = state.x21 & state.x164;
		state.x89 = state.x21 & state.x164;
		state.x164 = state.x164 & ~state.x5;
		state.x149 = state.x164 ^ state.x149;
		state.x149 = state.x29 & ~state.x149;
		state.x164 = state.x21 & ~state.x37;
		state.x157 = state.x21 & state.x37;
		state.x114 = state.x5 & ~state.x37;
		state.x89 = state.x114 ^ state.x89;
		state.x101 = state.x89 ^ state.x101;
		state.x101 = state.x84 & state.x101;
		state.x114 = state.x21 & state.x114;
		state.x114 = state.x5 ^ state.x114;
		state.x89 = state.x37 & state.x5;
		state.x157 = state.x89 ^ state.x157;
		state.x157 = state.x29 & ~state.x157;
		state.x157 = state.x114 ^ state.x157;
		state.x153 = state.x21 & state.x89;
		state.x153 = state.x29 & ~state.x153;
		state.x153 = state.x120 ^ state.x153;
		state.x101 = state.x153 ^ state.x101;
		// x153 takes x101 | x121 from the x101 of the step above, and only afterwards is x101
		// narrowed to x121 & x101; swapping the two steps would change x153.
		state.x153 = state.x101 | state.x121;
		state.x101 = state.x121 & state.x101;
		state.x120 = state.x21 & ~state.x89;
		state.x120 = state.x29 & ~state.x120;
		state.x122 = state.x21 & ~state.x89;
		state.x122 = state.x37 ^ state.x122;
		state.x96 = state.x122 ^ state.x96;
		state.x96 = state.x84 & ~state.x96;
		state.x164 = state.x89 ^ state.x164;
		state.x122 = state.x29 & state.x164;
		state.x122 = state.x114 ^ state.x122;
		state.x122 = state.x84 & ~state.x122;
		state.x164 = state.x29 & state.x164;
		state.x89 = state.x5 & ~state.x89;
		state.x67 = state.x89 ^ state.x67;
		state.x164 = state.x67 ^ state.x164;
		state.x164 = state.x84 & ~state.x164;
		state.x164 = state.x157 ^ state.x164;
		state.x89 = state.x21 & ~state.x89;
		state.x89 = state.x37 ^ state.x89;
		state.x149 = state.x89 ^ state.x149;
		state.x96 = state.x149 ^ state.x96;
		// Same pattern as for x101: x149 reads x96 | x121 before x96 is narrowed to x121 & x96.
		state.x149 = state.x96 | state.x121;
		state.x149 = state.x164 ^ state.x149;
		// x149 is XORed with the new x48 and then serves as a mask for many steps below.
		state.x149 = state.x149 ^ state.x48;
		state.x158 = state.x149 & ~state.x158;
		state.x96 = state.x121 & state.x96;
		state.x96 = state.x164 ^ state.x96;
		// Earlier steps read x34 at its incoming value; from here on, every read of x34 sees this
		// updated value.
		state.x34 = state.x96 ^ state.x34;
		state.x96 = state.x118 & ~state.x34;
		state.x120 = state.x89 ^ state.x120;
		state.x122 = state.x120 ^ state.x122;
		state.x101 = state.x122 ^ state.x101;
		state.x52 = state.x101 ^ state.x52;
		state.x153 = state.x122 ^ state.x153;
		state.x62 = state.x153 ^ state.x62;
		state.x153 = state.x62 & ~state.x0;
		state.x153 = state.x0 ^ state.x153;
		state.x122 = state.x62 & state.x0;
		state.x88 = state.x37 | state.x88;
		state.x88 = state.x129 ^ state.x88;
		state.x88 = state.x7 & ~state.x88;
		state.x88 = state.x146 ^ state.x88;
		state.x70 = state.x88 ^ state.x70;
		state.x22 = state.x70 ^ state.x22;
		state.x98 = state.x37 | state.x98;
		state.x98 = state.x77 ^ state.x98;
		state.x98 = state.x7 & ~state.x98;
		state.x98 = state.x104 ^ state.x98;
		state.x98 = state.x61 & ~state.x98;
		state.x98 = state.x112 ^ state.x98;
		state.x4 = state.x98 ^ state.x4;
		state.x98 = state.x4 & state.x20;
		state.x112 = state.x20 & ~state.x98;
		state.x104 = state.x4 & ~state.x20;
		state.x77 = state.x104 & ~state.x36;
		state.x70 = state.x20 & ~state.x4;
		state.x88 = state.x36 & state.x70;
		state.x146 = state.x4 ^ state.x20;

		state.x129 = state.x20 | state.x4;
		state.x101 = state.x129 & ~state.x20;

		// x139, still x45 & x29, is ORed with x37, XORed with incoming x113, masked by x7, XORed
		// with x103, masked by x61 and XORed with x159 before going into x16.
		state.x139 = state.x37 | state.x139;
		state.x139 = state.x113 ^ state.x139;
		state.x139 = state.x139 & state.x7;
		state.x139 = state.x103 ^ state.x139;
		state.x139 = state.x139 & state.x61;
		state.x139 = state.x159 ^ state.x139;
		state.x16 = state.x139 ^ state.x16;

		// x107 is held until x115 is combined into it; x111, masked by x48 and XORed with incoming
		// x110, joins x150 to update x15.
		state.x107 = state.x48 & ~state.x107;
		state.x107 = state.x13 ^ state.x107;
		state.x107 = state.x86 | state.x107;
		state.x111 = state.x48 & state.x111;
		state.x111 = state.x110 ^ state.x111;
		state.x150 = state.x111 ^ state.x150;
		state.x15 = state.x150 ^ state.x15;

		// x150 now holds x15 ^ x39; x151 is read at its incoming value just before it is
		// overwritten.
		state.x150 = state.x15 ^ state.x39;
		state.x111 = state.x150 & state.x31;
		state.x111 = state.x151 ^ state.x111;
		state.x71 = state.x111 ^ state.x71;
		// x111 = x15 & ~x61, so the next step yields x61 | x15 before the mask with ~x39.
		state.x111 = state.x15 & ~state.x61;
		state.x151 = state.x61 | state.x111;
		state.x151 = state.x151 & ~state.x39;
		// This and the next step reduce to x111 & x39, the lanes of x15 & ~x61 that x39 also has.
		state.x110 = state.x111 & ~state.x39;
		state.x110 = state.x111 ^ state.x110;
		state.x110 = state.x110 & state.x31;
		state.x13 = state.x111 ^ state.x39;
		state.x13 = state.x31 & state.x13;
		state.x111 = state.x39 | state.x111;
		// x139 is reused as x15 ^ x61, which feeds x136 now and the x159 and x150 terms below.
		state.x139 = state.x15 ^ state.x61;
		state.x136 = state.x139 ^ state.x136;
		state.x159 = state.x15 & ~state.x39;
		state.x68 = state.x159 ^ state.x68;
		state.x68 = state.x68 & ~state.x23;

		state.x159 = state.x15 & ~state.x39;
		state.x159 = state.x139 ^ state.x159;
		state.x159 = state.x159 & state.x31;
		state.x159 = state.x151 ^ state.x159;
		// The OR with x23 forces ones in x159 wherever x23 is set; the result waits until x142 is
		// XORed in further down.
		state.x159 = state.x23 | state.x159;
		// x151 = x15 | x61 feeds x103 first and is then widened by x39 and XORed with x15, so the
		// read in the x103 step must come first.
		state.x151 = state.x15 | state.x61;
		state.x103 = state.x31 & ~state.x151;
		state.x103 = state.x150 ^ state.x103;
		state.x79 = state.x103 ^ state.x79;
		state.x151 = state.x39 | state.x151;
		state.x151 = state.x15 ^ state.x151;
		// x103 = x61 & ~x15 makes the next step x61 & x15; x103 itself is kept for x76 and for the
		// x13 term.
		state.x103 = state.x61 & ~state.x15;
		state.x150 = state.x61 & ~state.x103;
		state.x150 = state.x39 | state.x150;
		state.x150 = state.x103 ^ state.x150;
		state.x150 = state.x31 & state.x150;
		state.x150 = state.x139 ^ state.x150;
		state.x160 = state.x150 ^ state.x160;
		state.x76 = state.x103 ^ state.x76;
		state.x76 = state.x76 & ~state.x23;
		state.x76 = state.x110 ^ state.x76;
		state.x76 = state.x7 & ~state.x76;
		state.x76 = state.x79 ^ state.x76;
		// x32 is updated; the next steps derive masks from it with x16 and x0 for the terms built
		// after x24 changes.
		state.x32 = state.x76 ^ state.x32;
		// x76 = x32 & ~x16 makes x79 = x32 & x16; both are kept for the x116 and x79 terms after
		// x24 is updated.
		state.x76 = state.x32 & ~state.x16;
		state.x79 = state.x32 & ~state.x76;
		state.x110 = state.x0 | state.x32;
		state.x150 = state.x32 & state.x16;
		state.x139 = state.x150 & state.x0;
		state.x113 = state.x16 | state.x32;
		// x120 = x16 & ~x32, so x89 = x16 | x32, which is later masked by x24.
		state.x120 = state.x16 & ~state.x32;
		state.x89 = state.x120 | state.x32;

		state.x164 = state.x16 ^ state.x32;
		state.x157 = state.x0 | state.x164;

		// x103 gains x39 and is XORed with x13; the sum passes through incoming x142, a mask by x7
		// and an XOR with x160 before it updates x50.
		state.x103 = state.x39 | state.x103;
		state.x13 = state.x103 ^ state.x13;
		state.x142 = state.x13 ^ state.x142;
		state.x142 = state.x7 & state.x142;
		state.x142 = state.x160 ^ state.x142;
		state.x50 = state.x142 ^ state.x50;
		// x142 is reused as x15 & x61; it is combined with x111 for x94, and later masked by ~x39
		// for the x103 and x142 terms.
		state.x142 = state.x15 & state.x61;
		state.x111 = state.x142 ^ state.x111;
		state.x111 = state.x31 | state.x111;
		state.x111 = state.x128 ^ state.x111;
		state.x94 = state.x111 ^ state.x94;
		state.x94 = state.x94 & state.x7;
		state.x94 = state.x71 ^ state.x94;
		state.x28 = state.x94 ^ state.x28;
		// x94 = x36 & ~(x28 | x6) is next read only when x60 masks it.
		state.x94 = state.x28 | state.x6;
		state.x94 = state.x36 & ~state.x94;

		state.x71 = state.x28 | state.x36;
		state.x111 = state.x28 | state.x6;
		// x160 and x128 both receive x6 & ~x28 & ~x36 because they are completed differently: x160
		// through x13 and x128 through x126.
		state.x128 = state.x6 & ~state.x28;
		state.x160 = state.x128 & ~state.x36;
		state.x128 = state.x128 & ~state.x36;
		state.x13 = state.x6 & ~state.x28;
		// x142 still holds x15 & x61; masking by ~x39 makes it x15 & x61 & ~x39, which feeds both
		// x103 and the new x142.
		state.x142 = state.x142 & ~state.x39;
		state.x103 = state.x142 & state.x31;
		state.x103 = state.x136 ^ state.x103;
		state.x68 = state.x103 ^ state.x68;
		state.x68 = state.x7 & ~state.x68;
		state.x142 = state.x31 & ~state.x142;
		state.x142 = state.x151 ^ state.x142;
		state.x159 = state.x142 ^ state.x159;
		state.x68 = state.x159 ^ state.x68;
		state.x54 = state.x68 ^ state.x54;
		state.x68 = state.x54 & ~state.x0;
		// x115 and x107 together update x19; from then on, x19 masks or widens incoming x134,
		// x162, x92, x91, x35, x116, x125 and x163.
		state.x115 = state.x48 & ~state.x115;
		state.x115 = state.x95 ^ state.x115;
		state.x107 = state.x115 ^ state.x107;
		state.x19 = state.x107 ^ state.x19;
		state.x107 = state.x3 & ~state.x19;
		state.x107 = state.x134 ^ state.x107;
		// x107 here is ((x3 & ~x19) ^ x134) & ~x11, a different value from the x107 folded into
		// x19 just above.
		state.x107 = state.x107 & ~state.x11;
		state.x162 = state.x19 | state.x162;
		state.x162 = state.x91 ^ state.x162;
		state.x162 = state.x162 ^ state.x11;
		state.x115 = state.x92 & ~state.x19;
		state.x115 = state.x116 ^ state.x115;

		// (x19 | x91) ^ x3 is XORed into incoming x108, which waits for the x87 term built after
		// x44 changes.
		state.x95 = state.x19 | state.x91;
		state.x95 = state.x3 ^ state.x95;
		state.x108 = state.x95 ^ state.x108;
		state.x95 = state.x35 & ~state.x19;

		state.x95 = state.x92 ^ state.x95;
		state.x95 = state.x95 & state.x11;
		state.x159 = state.x19 | state.x35;
		state.x159 = state.x91 ^ state.x159;
		state.x159 = state.x11 | state.x159;
		state.x142 = state.x19 | state.x35;
		state.x151 = state.x116 ^ state.x19;
		state.x151 = state.x11 & ~state.x151;
		state.x151 = state.x142 ^ state.x151;
		state.x151 = state.x57 | state.x151;
		state.x142 = state.x3 & ~state.x19;
		state.x142 = state.x11 | state.x142;
		// This and the next step give x103 = x134 & x19, since XOR with x134 removes the lanes
		// that lack x19.
		state.x103 = state.x134 & ~state.x19;
		state.x103 = state.x134 ^ state.x103;
		// x126, x107, x95 and x161 all absorb this x103, so x103 is overwritten only after those
		// four reads.
		state.x126 = state.x103 ^ state.x126;
		state.x126 = state.x57 | state.x126;

		state.x107 = state.x103 ^ state.x107;
		state.x107 = state.x57 | state.x107;

		state.x95 = state.x103 ^ state.x95;
		state.x95 = state.x95 & ~state.x57;
		state.x95 = state.x19 ^ state.x95;
		state.x95 = state.x27 & ~state.x95;
		state.x161 = state.x103 ^ state.x161;
		state.x103 = state.x11 | state.x19;
		state.x151 = state.x103 ^ state.x151;
		state.x151 = state.x27 & ~state.x151;
		state.x103 = state.x116 & ~state.x19;
		state.x103 = state.x35 ^ state.x103;
		state.x103 = state.x103 & state.x11;
		state.x103 = state.x35 ^ state.x103;
		state.x103 = state.x57 | state.x103;
		state.x136 = state.x19 | state.x91;
		// x134 changes only here, after its incoming value has been read by the x107 and x103
		// steps above.
		state.x134 = state.x134 & ~state.x19;
		state.x134 = state.x92 ^ state.x134;
		state.x75 = state.x134 ^ state.x75;
		state.x75 = state.x75 & ~state.x57;
		state.x75 = state.x162 ^ state.x75;
		state.x162 = state.x125 & ~state.x19;
		state.x162 = state.x3 ^ state.x162;
		state.x162 = state.x162 & state.x11;
		state.x162 = state.x136 ^ state.x162;

		state.x126 = state.x162 ^ state.x126;
		// x116 is rewritten only after its incoming value has served x115, x151 and x103; x91
		// likewise, only after the x162, x95, x159 and x136 reads.
		state.x116 = state.x116 & ~state.x19;
		state.x116 = state.x91 ^ state.x116;
		state.x91 = state.x11 & ~state.x116;
		state.x91 = state.x115 ^ state.x91;
		state.x103 = state.x91 ^ state.x103;
		state.x151 = state.x103 ^ state.x151;
		// x42, x38 and x24 are each updated by one XOR of a sum built from the x19 terms above.
		state.x42 = state.x151 ^ state.x42;
		state.x142 = state.x116 ^ state.x142;
		state.x107 = state.x142 ^ state.x107;
		state.x95 = state.x107 ^ state.x95;
		state.x38 = state.x95 ^ state.x38;
		state.x163 = state.x19 | state.x163;
		state.x163 = state.x125 ^ state.x163;
		state.x159 = state.x163 ^ state.x159;
		state.x159 = state.x159 & ~state.x57;
		state.x159 = state.x161 ^ state.x159;
		state.x159 = state.x27 & ~state.x159;
		state.x159 = state.x126 ^ state.x159;
		state.x24 = state.x159 ^ state.x24;

		// From here x2, x24 and their combinations with x135 and x149 appear in many forms, most
		// masked by x32; none of these five words is written again in this method.
		state.x159 = state.x2 | state.x24;
		state.x93 = state.x159 ^ state.x93;
		state.x158 = state.x93 ^ state.x158;
		state.x158 = state.x32 & ~state.x158;
		// x159 widens in two steps to x149 | x135 | x2 | x24 and is combined with x89 below.
		state.x159 = state.x135 | state.x159;
		state.x159 = state.x149 | state.x159;
		// x89 here is (x24 & (x16 | x32)) ^ x32; it is consumed by x151 before the slot is reused
		// as x2 & ~x24.
		state.x89 = state.x24 & state.x89;
		state.x89 = state.x32 ^ state.x89;
		state.x126 = state.x135 | state.x24;
		state.x161 = state.x24 & state.x120;
		// x125 = x2 ^ x24 is the base of x95, x107, x142 and x116, and later of x136 and x140.
		state.x125 = state.x2 ^ state.x24;
		state.x95 = state.x149 | state.x125;
		state.x107 = state.x125 & ~state.x135;
		state.x107 = state.x2 ^ state.x107;
		state.x142 = state.x125 ^ state.x135;
		state.x116 = state.x125 & ~state.x135;
		state.x151 = state.x24 & state.x32;
		state.x151 = state.x0 | state.x151;
		state.x151 = state.x89 ^ state.x151;
		state.x89 = state.x2 & ~state.x24;
		state.x103 = state.x89 & ~state.x135;
		state.x103 = state.x103 & ~state.x149;

		state.x159 = state.x89 ^ state.x159;
		state.x159 = state.x32 & ~state.x159;

		// With x89 = x2 & ~x24, x91 = x89 | x24 equals x2 | x24.
		state.x91 = state.x89 | state.x24;
		state.x115 = state.x91 ^ state.x135;
		state.x103 = state.x115 ^ state.x103;

		state.x89 = state.x89 & ~state.x149;
		state.x89 = state.x93 ^ state.x89;
		state.x89 = state.x32 & state.x89;
		state.x89 = state.x103 ^ state.x89;

		// x103 = x24 & x2 supports x93 and x115 and, after widening by x149, the x159 sum.
		state.x103 = state.x24 & state.x2;
		state.x93 = state.x103 & ~state.x149;
		state.x93 = state.x107 ^ state.x93;
		state.x93 = state.x32 & ~state.x93;

		// This and the next step give x115 = x103 & x135, that is, x24 & x2 & x135.
		state.x115 = state.x103 & ~state.x135;
		state.x115 = state.x103 ^ state.x115;
		state.x95 = state.x115 ^ state.x95;
		state.x95 = state.x32 & ~state.x95;

		state.x115 = state.x115 & ~state.x149;
		state.x115 = state.x126 ^ state.x115;
		state.x93 = state.x115 ^ state.x93;
		state.x103 = state.x149 | state.x103;
		state.x103 = state.x142 ^ state.x103;
		state.x159 = state.x103 ^ state.x159;
		state.x103 = state.x164 ^ state.x24;
		// x120 still holds x16 & ~x32 from before; this and later steps mask it with x24.
		state.x142 = state.x24 & ~state.x120;
		state.x142 = state.x150 ^ state.x142;
		state.x115 = state.x24 & state.x150;
		state.x157 = state.x115 ^ state.x157;
		state.x115 = state.x24 & ~state.x135;
		state.x140 = state.x24 ^ state.x140;
		state.x126 = state.x149 & ~state.x140;
		state.x126 = state.x107 ^ state.x126;
		state.x95 = state.x126 ^ state.x95;
		state.x126 = state.x24 & ~state.x164;
		state.x126 = state.x164 ^ state.x126;
		state.x113 = state.x24 & ~state.x113;
		state.x113 = state.x120 ^ state.x113;
		// x107 = x24 & ~x2 turns the next step into x24 & x2 for x162.
		state.x107 = state.x24 & ~state.x2;
		state.x162 = state.x24 & ~state.x107;
		state.x136 = state.x135 | state.x162;
		state.x136 = state.x125 ^ state.x136;
		state.x136 = state.x136 & ~state.x149;
		state.x136 = state.x140 ^ state.x136;
		state.x158 = state.x136 ^ state.x158;
		state.x116 = state.x162 ^ state.x116;
		state.x115 = state.x162 ^ state.x115;
		// This and the next step give x162 = x107 & x135, and the two steps after that give x140 =
		// x135 & ~x107, each by an XOR that removes the lanes a mask or OR introduced.
		state.x162 = state.x107 & ~state.x135;
		state.x162 = state.x107 ^ state.x162;
		state.x136 = state.x32 & ~state.x162;
		state.x140 = state.x135 | state.x107;
		state.x140 = state.x107 ^ state.x140;
		state.x140 = state.x149 & ~state.x140;
		state.x140 = state.x125 ^ state.x140;
		state.x136 = state.x140 ^ state.x136;
		state.x140 = state.x149 | state.x107;
		state.x140 = state.x115 ^ state.x140;
		state.x140 = state.x32 & state.x140;
		state.x140 = state.x162 ^ state.x140;
		// The last version of x107 here ends with an XOR of x32 and is consumed once x40 is
		// updated.
		state.x107 = state.x135 | state.x107;
		state.x107 = state.x91 ^ state.x107;
		state.x107 = state.x149 | state.x107;
		state.x107 = state.x116 ^ state.x107;
		state.x107 = state.x107 ^ state.x32;
		// x116 = (x24 & ~x76) ^ x79 is ORed with x0 twice: first into x91, then into x116 itself,
		// so the x91 read must come first.
		state.x116 = state.x24 & ~state.x76;
		state.x116 = state.x79 ^ state.x116;
		state.x91 = state.x0 | state.x116;
		state.x91 = state.x113 ^ state.x91;
		state.x116 = state.x0 | state.x116;
		state.x116 = state.x76 ^ state.x116;
		state.x113 = state.x24 & ~state.x32;
		state.x113 = state.x120 ^ state.x113;
		state.x113 = state.x0 | state.x113;
		state.x113 = state.x142 ^ state.x113;
		state.x79 = state.x24 & ~state.x79;
		state.x79 = state.x164 ^ state.x79;
		state.x79 = state.x0 | state.x79;
		state.x79 = state.x161 ^ state.x79;
		// This and the next step give x161 = x24 | x32, since (a & ~b) ^ b = a | b. With x24 =
		// 0110 and x32 = 0011: 0100 ^ 0011 = 0111.
		state.x161 = state.x24 & ~state.x32;
		state.x161 = state.x32 ^ state.x161;
		// x164 reads x161 before the OR with x0 widens it, so these two steps cannot swap.
		state.x164 = state.x161 & ~state.x0;
		state.x164 = state.x24 ^ state.x164;
		state.x161 = state.x0 | state.x161;
		// x76, still x32 & ~x16, is masked by x24 and XORed with x32, giving x32 & ~(x24 & ~x16).
		state.x76 = state.x24 & state.x76;
		state.x76 = state.x32 ^ state.x76;
		state.x161 = state.x76 ^ state.x161;
		state.x142 = state.x0 | state.x76;
		state.x142 = state.x103 ^ state.x142;
		state.x120 = state.x24 & ~state.x32;
		state.x120 = state.x0 | state.x120;
		state.x120 = state.x126 ^ state.x120;
		// x150 still holds x32 & x16 here; the sum built from it is later combined with the
		// x8-masked x110.
		state.x150 = state.x24 & state.x150;
		state.x150 = state.x16 ^ state.x150;
		state.x150 = state.x0 & state.x150;
		state.x150 = state.x103 ^ state.x150;

		// x87 takes the x163 term from the x19 block, passes it through x57, x108 and x27, and
		// XORs the sum into x44.
		state.x87 = state.x163 ^ state.x87;
		state.x87 = state.x57 | state.x87;
		state.x87 = state.x108 ^ state.x87;
		state.x87 = state.x87 & state.x27;
		state.x87 = state.x75 ^ state.x87;
		state.x44 = state.x87 ^ state.x44;
		// x87 = x44 & ~x6 and x75 = x6 & ~x44 split the lanes where x44 and x6 differ; the steps
		// that follow mask each with x28 and x36.
		state.x87 = state.x44 & ~state.x6;
		state.x75 = state.x6 & ~state.x44;
		// This and the next step give x108 = x75 & x28.
		state.x108 = state.x75 & ~state.x28;
		state.x108 = state.x75 ^ state.x108;
		state.x108 = state.x108 & ~state.x36;
		state.x75 = state.x75 & ~state.x28;
		state.x75 = state.x87 ^ state.x75;
		// x163 and x75 both get x75 & ~x36, because x163 is later XORed with x87 while x75 is
		// XORed with x111.
		state.x163 = state.x75 & ~state.x36;
		state.x75 = state.x75 & ~state.x36;
		state.x103 = state.x44 ^ state.x6;
		state.x126 = state.x103 & ~state.x28;
		// x162 = x44 & x6 makes x115 = x6 & ~x44, the same lanes as the earlier x75.
		state.x162 = state.x44 & state.x6;
		state.x115 = state.x6 & ~state.x162;
		state.x71 = state.x115 ^ state.x71;
		state.x125 = state.x28 | state.x115;
		state.x125 = state.x87 ^ state.x125;
		state.x125 = state.x125 ^ state.x36;
		state.x111 = state.x115 ^ state.x111;
		state.x134 = state.x111 & ~state.x36;
		state.x75 = state.x111 ^ state.x75;
		state.x13 = state.x162 ^ state.x13;
		state.x160 = state.x13 ^ state.x160;
		state.x92 = state.x162 & ~state.x28;
		state.x92 = state.x92 & ~state.x36;
		state.x92 = state.x115 ^ state.x92;
		// x115 is replaced by x28 | x162 only after its previous value has been read for x71,
		// x125, x111 and x92.
		state.x115 = state.x28 | state.x162;
		state.x67 = state.x6 | state.x44;
		state.x114 = state.x67 & ~state.x28;
		// This and the next step give x123 = x28 & ~x67, since XOR with x67 strips its lanes from
		// the OR.
		state.x123 = state.x28 | state.x67;
		state.x123 = state.x67 ^ state.x123;
		state.x123 = state.x123 ^ state.x36;
		state.x59 = state.x28 | state.x67;
		state.x59 = state.x87 ^ state.x59;
		state.x72 = state.x59 ^ state.x72;
		state.x59 = state.x67 & ~state.x28;
		state.x59 = state.x162 ^ state.x59;
		state.x59 = state.x59 & ~state.x36;
		// With x67 = x6 | x44, x67 & ~x6 equals x44 & ~x6; x87 takes this value only after its
		// earlier use in x75, x125 and x59.
		state.x87 = state.x67 & ~state.x6;
		state.x163 = state.x87 ^ state.x163;
		state.x126 = state.x87 ^ state.x126;
		state.x128 = state.x126 ^ state.x128;
		state.x126 = state.x36 & ~state.x126;
		state.x126 = state.x111 ^ state.x126;
		state.x111 = state.x28 | state.x87;
		state.x111 = state.x162 ^ state.x111;
		state.x134 = state.x111 ^ state.x134;
		state.x114 = state.x87 ^ state.x114;
		state.x114 = state.x36 | state.x114;
		state.x114 = state.x13 ^ state.x114;

		state.x67 = state.x28 | state.x67;
		state.x67 = state.x103 ^ state.x67;
		state.x59 = state.x67 ^ state.x59;

		// x48 is masked by incoming x78 and XORed with incoming x69, then ORed into incoming x86
		// and combined with the x131 term, and the sum updates x1.
		state.x48 = state.x78 & state.x48;
		state.x48 = state.x69 ^ state.x48;
		state.x86 = state.x48 | state.x86;
		state.x86 = state.x131 ^ state.x86;
		state.x1 = state.x86 ^ state.x1;
		// x86 = x17 & x1 makes x131 = x17 & ~x1, before the OR with x25 and the mask by x33.
		state.x86 = state.x17 & state.x1;
		state.x131 = state.x17 & ~state.x86;
		state.x131 = state.x25 | state.x131;
		state.x131 = state.x33 & state.x131;
		// x73 = (x25 | x17) ^ (x17 & x1) is masked by ~x33, folded into x133 and then ORed with
		// incoming x63.
		state.x73 = state.x86 ^ state.x73;
		state.x73 = state.x33 & ~state.x73;
		state.x133 = state.x73 ^ state.x133;
		state.x133 = state.x63 | state.x133;
		// This and the next step give x73 = x86 & x25, that is, x17 & x1 & x25; x86 then takes x33
		// & x73, while x73 keeps x33 & ~x73.
		state.x73 = state.x86 & ~state.x25;
		state.x73 = state.x86 ^ state.x73;
		state.x86 = state.x33 & state.x73;
		state.x73 = state.x33 & ~state.x73;
		// x48 = x1 ^ x17 gives x69 and x78 the same x25 | x48; the XOR then turns x78 into x25 &
		// ~x48, while x69 keeps the OR for x80.
		state.x48 = state.x1 ^ state.x17;
		state.x69 = state.x25 | state.x48;
		state.x78 = state.x25 | state.x48;
		state.x78 = state.x48 ^ state.x78;
		state.x78 = state.x33 & ~state.x78;
		// This and the next step give x67 = x48 & x25.
		state.x67 = state.x48 & ~state.x25;
		state.x67 = state.x48 ^ state.x67;
		state.x86 = state.x67 ^ state.x86;
		state.x131 = state.x67 ^ state.x131;
		state.x85 = state.x48 ^ state.x85;
		state.x78 = state.x85 ^ state.x78;
		state.x78 = state.x9 | state.x78;
		state.x78 = state.x131 ^ state.x78;
		state.x78 = state.x63 | state.x78;
		// x131 reads x85 before the next step masks x85 with ~x33, so the two steps must stay in
		// this order.
		state.x131 = state.x33 & state.x85;
		state.x85 = state.x85 & ~state.x33;
		state.x48 = state.x25 | state.x48;
		state.x48 = state.x1 ^ state.x48;
		// x67 = (x1 & ~x17) ^ x25 replaces the value already consumed by x86 and x131.
		state.x67 = state.x1 & ~state.x17;
		state.x67 = state.x67 ^ state.x25;
		state.x85 = state.x67 ^ state.x85;
		state.x103 = state.x25 | state.x1;
		state.x103 = state.x33 & ~state.x103;
		state.x103 = state.x48 ^ state.x103;
		state.x103 = state.x103 & ~state.x9;
		// x13 reads x48 = x1 | x17 before a later mask by ~x17 turns x48 into x1 & ~x17.
		state.x48 = state.x1 | state.x17;
		state.x13 = state.x33 & state.x48;
		state.x13 = state.x67 ^ state.x13;
		state.x103 = state.x13 ^ state.x103;
		state.x48 = state.x48 & ~state.x17;
		state.x131 = state.x48 ^ state.x131;
		state.x131 = state.x9 | state.x131;
		state.x131 = state.x86 ^ state.x131;
		state.x131 = state.x63 & state.x131;
		// x65 is read at its incoming value, ORed with x1 and XORed with incoming x97 to update
		// x60.
		state.x65 = state.x1 | state.x65;
		state.x65 = state.x97 ^ state.x65;
		state.x60 = state.x65 ^ state.x60;
		state.x65 = state.x38 | state.x60;
		// The new x60 masks several values prepared with x28, x36 and x6 above; each is finished
		// with x52 and XORed into x3, x23 or x5.
		state.x128 = state.x60 & ~state.x128;
		state.x128 = state.x75 ^ state.x128;

		state.x71 = state.x60 & state.x71;
		state.x71 = state.x108 ^ state.x71;
		state.x71 = state.x71 | state.x52;
		state.x108 = state.x60 & ~state.x22;
		state.x75 = state.x22 | state.x108;
		state.x94 = state.x60 & ~state.x94;
		state.x94 = state.x134 ^ state.x94;
		state.x115 = state.x60 & ~state.x115;
		state.x115 = state.x163 ^ state.x115;
		state.x115 = state.x52 | state.x115;
		state.x163 = state.x22 | state.x60;
		state.x92 = state.x60 & state.x92;
		state.x92 = state.x125 ^ state.x92;
		state.x71 = state.x92 ^ state.x71;
		state.x3 = state.x71 ^ state.x3;
		state.x59 = state.x60 & ~state.x59;
		state.x59 = state.x126 ^ state.x59;
		state.x115 = state.x59 ^ state.x115;
		state.x115 = state.x115 ^ state.x17;
		state.x59 = state.x60 & state.x22;
		state.x126 = state.x22 & ~state.x60;
		state.x71 = state.x38 & ~state.x126;
		state.x92 = state.x22 & ~state.x126;
		state.x72 = state.x60 & state.x72;
		state.x72 = state.x123 ^ state.x72;
		state.x72 = state.x52 | state.x72;
		state.x72 = state.x94 ^ state.x72;
		state.x23 = state.x72 ^ state.x23;
		state.x160 = state.x60 & state.x160;
		state.x160 = state.x114 ^ state.x160;
		state.x160 = state.x160 & ~state.x52;
		state.x160 = state.x128 ^ state.x160;
		state.x5 = state.x160 ^ state.x5;
		state.x160 = state.x60 ^ state.x22;

		// x10 is updated from incoming x127 and x80, and both slots are then reused for terms of
		// x1, x25, x17 and x33.
		state.x127 = state.x1 | state.x127;
		state.x127 = state.x80 ^ state.x127;
		state.x10 = state.x127 ^ state.x10;

		state.x127 = state.x1 & ~state.x25;
		state.x127 = state.x17 ^ state.x127;
		state.x73 = state.x127 ^ state.x73;

		// This and the next step give x127 = x25 & ~x1; x80 then takes x33 & ~x127, combined with
		// x69 and x9.
		state.x127 = state.x25 | state.x1;
		state.x127 = state.x1 ^ state.x127;
		state.x80 = state.x33 & ~state.x127;
		state.x80 = state.x69 ^ state.x80;
		state.x80 = state.x9 | state.x80;

		// x137 and incoming x152 update x8, and x8 then masks each of x151, x157, x76, x120, x161,
		// x164 and x110 before most of them are combined with x62.
		state.x137 = state.x1 | state.x137;
		state.x137 = state.x152 ^ state.x137;
		state.x8 = state.x137 ^ state.x8;
		state.x151 = state.x8 & state.x151;
		state.x151 = state.x116 ^ state.x151;
		state.x151 = state.x62 & state.x151;
		state.x157 = state.x8 & state.x157;
		state.x157 = state.x79 ^ state.x157;
		state.x157 = state.x157 | state.x62;
		state.x76 = state.x8 & state.x76;
		state.x76 = state.x139 ^ state.x76;
		state.x76 = state.x62 | state.x76;
		state.x120 = state.x8 & state.x120;
		state.x120 = state.x91 ^ state.x120;
		state.x120 = state.x120 & ~state.x62;
		state.x161 = state.x8 & state.x161;
		state.x161 = state.x113 ^ state.x161;
		state.x76 = state.x161 ^ state.x76;
		// x41 receives the x76 and x161 terms, and x27 receives the x157 and x164 terms.
		state.x41 = state.x76 ^ state.x41;
		state.x164 = state.x8 & ~state.x164;
		state.x164 = state.x142 ^ state.x164;
		state.x157 = state.x164 ^ state.x157;
		state.x27 = state.x157 ^ state.x27;
		state.x157 = state.x5 & ~state.x27;
		state.x157 = state.x5 ^ state.x157;
		state.x142 = state.x27 | state.x5;
		state.x76 = state.x5 ^ state.x27;
		state.x161 = state.x5 & ~state.x27;

		// x164 feeds both x27, through x157, and x31, through x151.
		state.x151 = state.x164 ^ state.x151;
		state.x31 = state.x151 ^ state.x31;
		state.x110 = state.x8 & state.x110;
		state.x110 = state.x150 ^ state.x110;
		state.x120 = state.x110 ^ state.x120;
		// x84 is updated, and x120 = x5 | x84 and x110 = x5 & ~x84 are derived from it.
		state.x84 = state.x120 ^ state.x84;
		state.x120 = state.x5 | state.x84;
		state.x110 = state.x5 & ~state.x84;
		state.x64 = state.x64 & ~state.x1;
		state.x64 = state.x145 ^ state.x64;
		// x58 is updated from incoming x64, masked by ~x1, and incoming x145.
		state.x58 = state.x64 ^ state.x58;
		state.x64 = state.x42 & state.x58;

		// x151 = x34 & ~x58 makes x164 = x58 | x34, and x91 = x58 & ~x34 makes x139 = x58 & x34;
		// with x145 = x34 ^ x58 and x113 = x34 | x58, these are the bases for the x26 terms.
		state.x145 = state.x34 ^ state.x58;
		state.x150 = state.x42 & state.x145;
		state.x151 = state.x34 & ~state.x58;
		state.x164 = state.x58 | state.x151;
		state.x113 = state.x34 | state.x58;
		state.x91 = state.x58 & ~state.x34;
		state.x139 = state.x58 & ~state.x91;
		state.x79 = state.x50 & ~state.x91;
		// x116 = x1 & ~x25 passes through x33 and x9 into x137, which joins the x133 sum to update
		// x40.
		state.x116 = state.x1 & ~state.x25;
		state.x137 = state.x116 & ~state.x33;
		state.x137 = state.x9 | state.x137;
		state.x137 = state.x85 ^ state.x137;
		state.x133 = state.x137 ^ state.x133;
		state.x40 = state.x133 ^ state.x40;
		// x40 masks x140, x89, x95 and x93 from the x24 block; the results update x15, x37 and
		// x19, while x89 keeps its XOR with x1.
		state.x140 = state.x40 & ~state.x140;
		state.x140 = state.x136 ^ state.x140;
		state.x15 = state.x140 ^ state.x15;
		state.x140 = state.x15 & ~state.x23;
		state.x136 = state.x31 | state.x15;
		state.x133 = state.x15 & state.x23;
		state.x89 = state.x40 & ~state.x89;
		state.x89 = state.x158 ^ state.x89;
		state.x89 = state.x89 ^ state.x1;
		state.x158 = state.x89 & state.x115;

		state.x95 = state.x40 & ~state.x95;
		state.x95 = state.x107 ^ state.x95;
		state.x37 = state.x95 ^ state.x37;
		state.x95 = state.x37 & ~state.x5;
		state.x107 = state.x5 | state.x37;
		state.x93 = state.x40 & state.x93;
		state.x93 = state.x159 ^ state.x93;
		state.x19 = state.x93 ^ state.x19;
		state.x93 = state.x19 & ~state.x27;
		state.x159 = state.x27 | state.x19;
		// x116, still x1 & ~x25, is masked by x33 and combined with x127, x9 and x73; together
		// with x131, the result updates x26.
		state.x116 = state.x33 & state.x116;
		state.x116 = state.x127 ^ state.x116;
		state.x116 = state.x9 | state.x116;
		state.x116 = state.x73 ^ state.x116;
		state.x131 = state.x116 ^ state.x131;
		state.x26 = state.x131 ^ state.x26;
		// From here x26 is combined with the x34 and x58 bases and with x42 and x50; the sums
		// update x7, x21, x57, x47 and x39.
		state.x131 = state.x26 & ~state.x113;
		state.x131 = state.x42 & state.x131;
		state.x73 = state.x26 & ~state.x58;
		state.x73 = state.x42 | state.x73;
		state.x113 = state.x113 ^ state.x26;
		state.x131 = state.x113 ^ state.x131;
		state.x127 = state.x26 & state.x34;
		state.x127 = state.x58 ^ state.x127;
		state.x127 = state.x42 & state.x127;
		state.x137 = state.x26 & ~state.x91;
		state.x137 = state.x151 ^ state.x137;
		state.x85 = state.x42 & state.x137;
		state.x85 = state.x139 ^ state.x85;
		state.x152 = state.x26 & state.x164;
		state.x152 = state.x34 ^ state.x152;
		state.x64 = state.x152 ^ state.x64;
		state.x64 = state.x50 & state.x64;
		// x152 and x69 both start from x2 | x135 | x26; x152 is then XORed with x26, while x69
		// takes x97 once x97 is set below.
		state.x152 = state.x135 | state.x26;
		state.x69 = state.x2 | state.x152;
		state.x152 = state.x2 | state.x152;
		state.x152 = state.x26 ^ state.x152;
		state.x128 = state.x26 & ~state.x34;
		state.x128 = state.x145 ^ state.x128;
		state.x114 = state.x42 & state.x128;
		state.x128 = state.x128 & ~state.x42;
		state.x72 = state.x26 & ~state.x139;
		state.x72 = state.x58 ^ state.x72;
		// x94 = x26 & x135 is the base for x123, x134 and x48; x105 then gates x123 and x134.
		state.x94 = state.x26 & state.x135;
		state.x123 = state.x94 & ~state.x34;
		state.x123 = state.x118 ^ state.x123;
		state.x123 = state.x123 & ~state.x105;
		state.x125 = state.x94 & ~state.x2;
		state.x134 = state.x94 ^ state.x2;
		state.x134 = state.x134 | state.x34;
		state.x134 = state.x94 ^ state.x134;
		state.x134 = state.x105 | state.x134;
		state.x97 = state.x26 & ~state.x91;
		state.x97 = state.x91 ^ state.x97;
		state.x97 = state.x97 & ~state.x42;
		state.x97 = state.x137 ^ state.x97;
		state.x79 = state.x97 ^ state.x79;
		state.x97 = state.x135 ^ state.x26;
		state.x69 = state.x97 ^ state.x69;
		// x137 reads x69 before x69 is narrowed to x34 & ~x69, so this order is fixed.
		state.x137 = state.x34 & state.x69;
		state.x137 = state.x105 | state.x137;
		state.x69 = state.x34 & ~state.x69;
		state.x86 = state.x2 | state.x97;
		state.x48 = state.x86 | state.x34;
		state.x48 = state.x152 ^ state.x48;
		state.x134 = state.x48 ^ state.x134;
		state.x134 = state.x10 & state.x134;
		state.x86 = state.x86 & ~state.x34;
		state.x48 = state.x26 & ~state.x135;
		state.x96 = state.x48 ^ state.x96;
		state.x96 = state.x96 & ~state.x105;
		// x152 is reused as (x26 & ~x135) ^ x2 after its earlier value has been read by x48; x48
		// is then rebuilt from x26, x2, x94, x34 and x97.
		state.x152 = state.x48 ^ state.x2;
		state.x48 = state.x26 & ~state.x48;
		state.x48 = state.x2 | state.x48;
		state.x48 = state.x94 ^ state.x48;
		state.x48 = state.x34 & ~state.x48;
		state.x48 = state.x97 ^ state.x48;
		state.x13 = state.x26 & state.x91;
		state.x13 = state.x91 ^ state.x13;
		state.x13 = state.x42 & ~state.x13;
		state.x13 = state.x113 ^ state.x13;
		state.x64 = state.x13 ^ state.x64;
		// x13 = (x26 & ~x34) ^ x58 is read by the x128, x113 and x85 terms before x13 is replaced.
		state.x13 = state.x26 & ~state.x34;
		state.x13 = state.x58 ^ state.x13;
		state.x128 = state.x13 ^ state.x128;
		state.x128 = state.x50 & ~state.x128;
		state.x113 = state.x42 & ~state.x13;
		state.x113 = state.x72 ^ state.x113;
		state.x113 = state.x50 & state.x113;
		// By the (a & ~b) ^ b rule this is x26 | x145, which x150 then absorbs.
		state.x72 = state.x26 & ~state.x145;
		state.x72 = state.x145 ^ state.x72;
		state.x150 = state.x72 ^ state.x150;
		state.x150 = state.x50 & ~state.x150;
		state.x150 = state.x85 ^ state.x150;
		// The OR sets every lane where x4 is set before the XOR into x7; x145 is ORed with x4 the
		// same way, while x72 and x114 are masked by ~x4.
		state.x150 = state.x4 | state.x150;
		state.x72 = state.x42 & ~state.x72;
		state.x85 = state.x26 & ~state.x151;
		state.x85 = state.x145 ^ state.x85;
		state.x85 = state.x42 | state.x85;
		state.x85 = state.x13 ^ state.x85;
		state.x113 = state.x85 ^ state.x113;
		state.x150 = state.x113 ^ state.x150;
		// Second XOR update of x7, built from the x113 and x150 sums.
		state.x7 = state.x150 ^ state.x7;
		state.x136 = state.x7 & state.x136;
		state.x150 = state.x26 & ~state.x34;
		state.x150 = state.x139 ^ state.x150;
		state.x139 = state.x42 & ~state.x150;
		state.x139 = state.x150 ^ state.x139;
		// x150 = (x26 & x58) ^ x145 feeds x145 and, XORed with x73, the x128 term that reaches
		// x21.
		state.x150 = state.x26 & state.x58;
		state.x150 = state.x145 ^ state.x150;
		state.x145 = state.x42 & state.x150;
		state.x145 = state.x34 ^ state.x145;
		state.x145 = state.x50 & state.x145;
		state.x145 = state.x127 ^ state.x145;
		state.x145 = state.x4 | state.x145;
		state.x73 = state.x150 ^ state.x73;
		state.x128 = state.x73 ^ state.x128;
		state.x145 = state.x128 ^ state.x145;
		state.x21 = state.x145 ^ state.x21;
		state.x145 = state.x37 & ~state.x21;
		state.x128 = state.x37 & ~state.x145;

		state.x107 = state.x145 ^ state.x107;
		state.x107 = state.x107 & ~state.x84;
		state.x107 = state.x21 ^ state.x107;
		state.x73 = state.x5 | state.x145;
		state.x73 = state.x37 ^ state.x73;
		state.x73 = state.x84 | state.x73;
		state.x150 = state.x5 | state.x145;
		state.x127 = state.x145 & ~state.x5;
		state.x113 = state.x21 & ~state.x37;
		state.x85 = state.x5 | state.x113;
		state.x13 = state.x5 | state.x113;
		state.x13 = state.x128 ^ state.x13;
		state.x128 = state.x37 | state.x113;
		state.x85 = state.x128 ^ state.x85;
		state.x85 = state.x84 | state.x85;
		state.x128 = state.x128 & ~state.x5;
		state.x128 = state.x21 ^ state.x128;
		state.x85 = state.x128 ^ state.x85;
		state.x113 = state.x113 & ~state.x5;
		state.x113 = state.x145 ^ state.x113;
		state.x110 = state.x113 ^ state.x110;
		state.x113 = state.x37 | state.x21;
		state.x95 = state.x113 ^ state.x95;
		state.x113 = state.x84 & ~state.x95;
		state.x113 = state.x21 ^ state.x113;
		state.x73 = state.x95 ^ state.x73;
		state.x95 = state.x21 ^ state.x5;
		state.x145 = state.x95 | state.x84;
		state.x145 = state.x127 ^ state.x145;
		state.x95 = state.x95 | state.x84;
		state.x95 = state.x13 ^ state.x95;
		state.x13 = state.x21 ^ state.x37;
		state.x150 = state.x13 ^ state.x150;
		state.x120 = state.x150 ^ state.x120;
		// x150 = x26 & (x58 | x34) combines with x72, x50 and x131, then ~x4 and x79 complete the
		// sum for x57.
		state.x150 = state.x26 & state.x164;
		state.x72 = state.x150 ^ state.x72;
		state.x72 = state.x50 & state.x72;
		state.x72 = state.x131 ^ state.x72;
		state.x72 = state.x72 & ~state.x4;
		state.x72 = state.x79 ^ state.x72;
		state.x57 = state.x72 ^ state.x57;
		state.x72 = state.x57 & ~state.x41;
		state.x79 = state.x57 & ~state.x41;
		state.x131 = state.x57 & state.x41;
		state.x150 = state.x57 & state.x41;
		state.x13 = state.x57 & state.x3;
		state.x127 = state.x41 ^ state.x57;
		state.x127 = state.x3 & state.x127;
		state.x128 = state.x57 & state.x41;
		// x164 = (x26 & (x58 | x34)) ^ x151 joins x114, x50, x139, x4 and x64 to update x47.
		state.x164 = state.x26 & state.x164;
		state.x164 = state.x151 ^ state.x164;
		state.x114 = state.x164 ^ state.x114;
		state.x114 = state.x50 & ~state.x114;
		state.x114 = state.x139 ^ state.x114;

		state.x114 = state.x114 & ~state.x4;
		state.x114 = state.x64 ^ state.x114;
		state.x47 = state.x114 ^ state.x47;
		// x114 = x135 & ~x26 is the base of the x125 and x91 terms that reach x39.
		state.x114 = state.x135 & ~state.x26;
		state.x64 = state.x114 | state.x26;
		state.x139 = state.x64 & ~state.x2;
		state.x139 = state.x135 ^ state.x139;
		state.x86 = state.x139 ^ state.x86;
		state.x137 = state.x86 ^ state.x137;
		state.x134 = state.x137 ^ state.x134;
		state.x134 = state.x134 ^ state.x25;
		state.x137 = state.x115 | state.x134;
		state.x86 = state.x134 & ~state.x115;
		state.x164 = state.x115 | state.x134;
		state.x151 = state.x134 & ~state.x115;
		state.x69 = state.x139 ^ state.x69;
		state.x64 = state.x64 & ~state.x2;
		state.x64 = state.x64 & ~state.x34;
		state.x64 = state.x125 ^ state.x64;
		state.x64 = state.x10 & ~state.x64;
		state.x141 = state.x114 ^ state.x141;
		state.x141 = state.x141 | state.x34;
		state.x141 = state.x2 ^ state.x141;
		state.x141 = state.x105 | state.x141;
		// x91 reads x125 = (x2 | x114) ^ x135 before the mask by ~x34 and the XOR with x97 change
		// it.
		state.x125 = state.x2 | state.x114;
		state.x125 = state.x135 ^ state.x125;
		state.x91 = state.x34 & state.x125;
		state.x91 = state.x152 ^ state.x91;
		state.x91 = state.x91 & ~state.x105;
		state.x91 = state.x48 ^ state.x91;
		state.x125 = state.x125 & ~state.x34;
		state.x125 = state.x97 ^ state.x125;
		state.x141 = state.x125 ^ state.x141;

		// This and the next step give x125 = x114 & x2; with x34, x118 and x123 it forms the term
		// that x10 gates and x91 completes for the x39 update.
		state.x125 = state.x114 & ~state.x2;
		state.x125 = state.x114 ^ state.x125;
		state.x125 = state.x34 & state.x125;
		state.x125 = state.x118 ^ state.x125;
		state.x123 = state.x125 ^ state.x123;
		state.x123 = state.x10 & ~state.x123;
		state.x123 = state.x91 ^ state.x123;
		state.x39 = state.x123 ^ state.x39;
		state.x123 = state.x39 & ~state.x31;
		state.x91 = state.x31 ^ state.x39;

		state.x125 = state.x39 & ~state.x31;
		state.x118 = state.x39 & state.x31;
		state.x48 = state.x39 & state.x31;

		state.x67 = state.x2 | state.x114;
		state.x67 = state.x97 ^ state.x67;
	}
}
