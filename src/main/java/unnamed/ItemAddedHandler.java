/*
 * Applies a cube Turn to the owner's PuzzleRenderer. The turn first updates the renderer's model,
 * and only then is the renderer set to state 6, so the state change sees the updated model.
 * Indexes 0 and 1 run the same steps, and the owner must be a PuzzleRenderer or the cast throws.
 */
package unnamed;

import puzzle.cube.notation.Turn;
import app.core.puzzle.Puzzles;
import app.puzzle.render.PuzzleRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemAddedHandler extends Lambda<Unit> implements Function1<Turn, Unit> {
    public final int index;
    public final Object owner;

    public ItemAddedHandler(int index, Object owner) {
        super(1);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Unit invoke(Turn it) {
        switch (this.index) {
            case 0: {
                ((PuzzleRenderer) this.owner).model.update(it);
                PuzzleRenderer renderer = (PuzzleRenderer) this.owner;
                int mode = Puzzles.MODE;
                renderer.setState(6);
                return Unit.INSTANCE;
            }
            case 1: {
                ((PuzzleRenderer) this.owner).model.update(it);
                PuzzleRenderer renderer = (PuzzleRenderer) this.owner;
                int mode = Puzzles.MODE;
                renderer.setState(6);
                return Unit.INSTANCE;
            }
            default:
                throw null;
        }
    }
}
