package unnamed;

import app.briveria.colors.CreateBriveRiaModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Picks one string field of a CreateBriveRiaModel: NAME returns name and REMARK returns remark.
 * Other kinds throw.
 */
public final class NameFieldSelector extends Lambda<String> implements Function1<CreateBriveRiaModel, String> {
    public static final NameFieldSelector NAME = new NameFieldSelector(0);
    public static final NameFieldSelector REMARK = new NameFieldSelector(1);
    public final int kind;

    public NameFieldSelector(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final String invoke(CreateBriveRiaModel it) {
        switch (this.kind) {
            case 0:
                return it.name;
            case 1:
                return it.remark;
            default:
                throw null;
        }
    }
}
