/*
 * Looks up a puzzle face or piece object by its integer mask. Each kind owns a fixed list of
 * singleton instances of one type: kind 0 has six CubeFace values, kind 1 seven Surface3 values,
 * kind 2 four Surface2 values, kind 3 six SkewbFace values and kind 4 twelve Surface values.
 * invoke builds that list on every call, walks it in order and returns the first element whose
 * getMask() equals the argument, cast to Piece. No match throws NoSuchElementException, and any
 * kind outside 0..4 throws NullPointerException.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.core.base.cube.layered.Surface3;
import app.cube.model.Surface;
import app.cube.base.Piece;
import app.cube.moves.SkewbFace;
import app.core.base.cube.square.Surface2;
import app.cube.model2.CubeFace;

public final class EnumFinder extends kotlin.jvm.internal.Lambda<Piece> implements kotlin.jvm.functions.Function1<Integer, Piece> {
    /**
     * Shared instances for kinds 0 to 4. The constructor is public, so other kinds can still be
     * built, and they fail only when invoked.
     */
    public static final EnumFinder FOUR = new EnumFinder(4);
    public static final EnumFinder ONE = new EnumFinder(1);
    public static final EnumFinder THREE = new EnumFinder(3);
    public static final EnumFinder TWO = new EnumFinder(2);
    public static final EnumFinder ZERO = new EnumFinder(0);
    public final int kind;

    @Override
    public final Piece invoke(Integer obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                int intValue = ((Number) obj).intValue();
                // The search follows list order starting from HIDDEN. If two Surface3 values
                // reported the same mask, the earlier one would be returned.
                Iterator it = kotlin.collections.CollectionsKt.listOf(new Surface3[]{Surface3.HIDDEN.INSTANCE, Surface3.INSTANCE2.INSTANCE, Surface3.INSTANCE3.INSTANCE, Surface3.INSTANCE4.INSTANCE, Surface3.INSTANCE5.INSTANCE, Surface3.INSTANCE6.INSTANCE, Surface3.INSTANCE7.INSTANCE}).iterator();
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        if (((Surface3) next).getMask() == intValue) {
                            return (Piece) next;
                        }
                    } else {
                        // Reached only after every element has been compared, for example when no
                        // value among the seven reports the given mask.
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                }
            } else if (i == 2) {
                int intValue2 = ((Number) obj).intValue();
                // Four entries in up, down, right, left order. The loop returns on the first mask
                // match and otherwise falls through to the throw below.
                Iterator it2 = kotlin.collections.CollectionsKt.listOf(new Surface2[]{Surface2.UpSurface.INSTANCE, Surface2.DownSurface.INSTANCE, Surface2.RightSurface.INSTANCE, Surface2.LeftSurface.INSTANCE}).iterator();
                while (true) {
                    if (it2.hasNext()) {
                        Object next2 = it2.next();
                        if (((Surface2) next2).getMask() == intValue2) {
                            return (Piece) next2;
                        }
                    } else {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                }
            } else if (i == 3) {
                int intValue3 = ((Number) obj).intValue();
                // Six SkewbFace values, searched from SkewbFaceLeft through SkewbFaceRightBack.
                Iterator it3 = kotlin.collections.CollectionsKt.listOf(new SkewbFace[]{SkewbFace.SkewbFaceLeft.INSTANCE, SkewbFace.SkewbFaceRight.INSTANCE, SkewbFace.SkewbFaceUp.INSTANCE, SkewbFace.SkewbFaceDown.INSTANCE, SkewbFace.SkewbFaceLeftBack.INSTANCE, SkewbFace.SkewbFaceRightBack.INSTANCE}).iterator();
                while (true) {
                    if (it3.hasNext()) {
                        Object next3 = it3.next();
                        if (((SkewbFace) next3).getMask() == intValue3) {
                            return (Piece) next3;
                        }
                    } else {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                }
            } else if (i == 4) {
                int intValue4 = ((Number) obj).intValue();
                // The longest list, with twelve Surface values. A miss compares all twelve masks
                // before throwing.
                Iterator it4 = kotlin.collections.CollectionsKt.listOf(new Surface[]{Surface.MegaminxFaceUp.INSTANCE, Surface.FrontKind.INSTANCE, Surface.LeftKind.INSTANCE, Surface.DownKind.INSTANCE, Surface.MegaminxFaceUp4.INSTANCE, Surface.BackKind.INSTANCE, Surface.MegaminxFaceDown.INSTANCE, Surface.MegaminxFaceDown1.INSTANCE, Surface.MegaminxFaceDown2.INSTANCE, Surface.MegaminxFaceDown3.INSTANCE, Surface.MegaminxFaceDown4.INSTANCE, Surface.MegaminxFaceDown5.INSTANCE}).iterator();
                while (true) {
                    if (it4.hasNext()) {
                        Object next4 = it4.next();
                        if (((Surface) next4).getMask() == intValue4) {
                            return (Piece) next4;
                        }
                    } else {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                }
            } else {
                throw null;
            }
        } else {
            int intValue5 = ((Number) obj).intValue();
            // Kind 0 searches six CubeFace values in the order listed. It follows the same
            // first-match and NoSuchElementException rules as the other kinds.
            Iterator it5 = kotlin.collections.CollectionsKt.listOf(new CubeFace[]{CubeFace.CubeFaceOne.INSTANCE, CubeFace.Bottom.INSTANCE, CubeFace.CubeFaceThree.INSTANCE, CubeFace.Bottom2.INSTANCE, CubeFace.CubeFaceFive.INSTANCE, CubeFace.Back.INSTANCE}).iterator();
            while (true) {
                if (it5.hasNext()) {
                    Object next5 = it5.next();
                    if (((CubeFace) next5).getMask() == intValue5) {
                        return (Piece) next5;
                    }
                } else {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
            }
        }
    }

    public EnumFinder(int i) {
        super(1);
        this.kind = i;
    }
}
