/*
 * Two actions on a PuzzleActivity's puzzle fragment, reached through the _a wrapper in owner. Kind
 * 0 undoes the current step. When the renderer is in state 6 or 8 and its step sequence has a
 * valid index, it stops forward play, stores two ItemAddedHandler callbacks and starts a
 * StepRunner for that step's turn, then moves the renderer to state 9. Kind 1 advances by renderer
 * state: it loads the algorithms, stops, steps forward or submits.
 */
package unnamed;

import app.algorithm.AlgorithmItem;
import app.algorithmlist.PuzzleModel;
import puzzle.cube.notation.Turn;
import app.puzzle.render.PuzzleRenderer;
import app.puzzle.render.StepFinishListener;
import app.puzzle.render.StepRunner;
import app.puzzle.render.StepSequence;
import app.puzzle.view.PuzzleFragment;
import com.milerix.app.ui.algorithm.PuzzleActivity;

import java.util.ArrayList;
import java.util.List;

public final class PuzzleUpdateAction extends kotlin.jvm.internal.Lambda<kotlin.Unit>
    implements kotlin.jvm.functions.Function0<kotlin.Unit>
{
    public final int kind;
    public final Object owner;

    @Override
    public final kotlin.Unit invoke()
    {
        // Stays null when the renderer has no step sequence, so the state change at the end of
        // kind 0 is skipped in that case.
        Boolean undone = null;
        boolean flag = true;
        switch(kind)
        {
        default:
            throw null;

        case 0: // '\0'
            PuzzleRenderer renderer = PuzzleActivity.fragmentOf(((_a) (owner)).this$0).renderer;
            if(renderer != null)
            {
                int rendererState = renderer.getState();
                // Undo is attempted only in states 6 and 8. Any other state, or a missing
                // renderer, leaves everything unchanged.
                if(rendererState == 6 || rendererState == 8)
                {
                    StepSequence stepsequence = renderer.controller;
                    if(stepsequence != null)
                    {
                        ItemAddedHandler undoEnd = new ItemAddedHandler(0, renderer);
                        ItemAddedHandler undoComplete = new ItemAddedHandler(1, renderer);
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(undoEnd, "undoEnd");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(undoComplete, "undoComplete");
                        int stepIndex = stepsequence.stepIndex;
                        // A negative index means there is no step to undo. undone becomes false,
                        // and the renderer keeps its state.
                        if(stepIndex >= 0)
                        {
                            // When the sequence is not running, no runner starts, but undone is
                            // still true and the renderer still moves to state 9.
                            if(stepsequence.running)
                            {
                                // Clearing running first means a repeated call before anything
                                // resets it skips this block instead of starting a second runner.
                                stepsequence.running = false;
                                stepsequence.undoEnd = undoEnd;
                                stepsequence.undoComplete = undoComplete;
                                // The runner's duration scales the step delay by the turn size
                                // over 90, with the sign dropped by Math.abs. A delta of 180 gives
                                // twice getDelay, and a delta of -90 gives one delay.
                                Turn turn = stepsequence.steps.get(stepIndex).getTurn();
                                (stepsequence.runner = new StepRunner(turn, new StepFinishListener(stepsequence)))
                                        .start(stepsequence.getScene(), (List) stepsequence.converter.c(turn), (float) Math.abs(turn.getDelta()) / 90 * stepsequence.getDelay());
                            }
                        } else
                        {
                            flag = false;
                        }
                        undone = flag;
                    }
                    if(kotlin.jvm.internal.Intrinsics.areEqual(undone, Boolean.TRUE))
                        renderer.setState(9);
                }
            }
            break;

        case 1: // '\001'
            PuzzleRenderer current = PuzzleActivity.fragmentOf(((_a) (owner)).this$0).renderer;
            int state;
            // A missing renderer counts as state 1, so the algorithms are loaded.
            if(current != null)
                state = current.getState();
            else
                state = 1;
            int defaultState = PuzzleFragment.DEFAULT_STATE;
            if(state == 1)
            {
                PuzzleFragment fragment = PuzzleActivity.fragmentOf(((_a) (owner)).this$0);
                Iterable items = ((PuzzleModel) ((_a) (owner)).this$0.getViewModel().getState()).algorithm.items;
                // collectionSizeOrDefault gives the item count when items is a Collection and 10
                // otherwise. It is used only as the list's starting capacity.
                ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
                for(AlgorithmItem item : (Iterable<AlgorithmItem>) items)
                {
                    list.add(item.getAlgorithm());
                }
                // The fragment receives each AlgorithmItem's getAlgorithm value, in the model's
                // order.
                fragment.setAlgorithms(list);
            } else
            {
                // States 6 and 3 both call nextStep, state 2 stops and state 8 submits. Any other
                // state does nothing.
                if(state == 2)
                {
                    PuzzleActivity.fragmentOf(((_a) (owner)).this$0).stop();
                    break;
                }
                if(state == 6)
                {
                    PuzzleActivity.fragmentOf(((_a) (owner)).this$0).nextStep();
                    break;
                }
                if(state == 3)
                    PuzzleActivity.fragmentOf(((_a) (owner)).this$0).nextStep();
                else
                if(state == 8)
                    PuzzleActivity.fragmentOf(((_a) (owner)).this$0).submit();
            }
            break;
        }
        return kotlin.Unit.INSTANCE;
    }

    public PuzzleUpdateAction(int i, Object obj)
    {
        super(0);
        kind = i;
        owner = obj;
    }

    public PuzzleUpdateAction(int i, PuzzleActivity activity)
    {
        // Wraps the activity in _a, whose this$0 field every branch of invoke reads.
        this(i, new _a(activity));
    }
}
