/*
 * Reads one String field from a CompetitionResultModel: kind 0 returns wcaId, 1 returns username,
 * 2 returns avatar and 3 returns times. Each branch null-checks the model, stores the chosen field
 * in the shared obj variable and breaks to the single cast-and-return at the end.
 */
package unnamed;

import app.competition.item.CompetitionResultModel;

public final class ConfigGetter extends kotlin.jvm.internal.Lambda<String>
    implements kotlin.jvm.functions.Function1<CompetitionResultModel, String>
{
    /**
     * Each constant fixes one kind, and together the four cover every case the switch handles.
     * Other kinds throw a NullPointerException from the default branch.
     */
    public static final ConfigGetter wcaIdGetter = new ConfigGetter(0);
    public static final ConfigGetter usernameGetter = new ConfigGetter(1);
    public static final ConfigGetter avatarGetter = new ConfigGetter(2);
    public static final ConfigGetter timesGetter = new ConfigGetter(3);
    public final int kind;

    @Override
    public final String invoke(CompetitionResultModel model)
    {
        Object obj = model;
        switch(kind)
        {
        default:
            throw null;

        case 3: // '\003'
            obj = (CompetitionResultModel)obj;
            // checkNotNullParameter throws for a null model, naming $receiver in the message,
            // before any field is read.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((CompetitionResultModel) (obj)), "$receiver");
            obj = ((CompetitionResultModel) (obj)).times;
            break;

        case 2: // '\002'
            obj = (CompetitionResultModel)obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((CompetitionResultModel) (obj)), "$receiver");
            obj = ((CompetitionResultModel) (obj)).avatar;
            break;

        case 1: // '\001'
            obj = (CompetitionResultModel)obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((CompetitionResultModel) (obj)), "$receiver");
            obj = ((CompetitionResultModel) (obj)).username;
            break;

        case 0: // '\0'
            obj = (CompetitionResultModel)obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((CompetitionResultModel) (obj)), "$receiver");
            obj = ((CompetitionResultModel) (obj)).wcaId;
            break;
        }
        // Only the model itself is null-checked, so a null value in the chosen field is returned
        // as null.
        return ((String) (obj));
    }

    public ConfigGetter(int i)
    {
        super(1);
        kind = i;
    }
}
