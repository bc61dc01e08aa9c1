// Stand-in for Realm Java (io.realm): base class of the stored models.
package io.realm;

public abstract class RealmObject {

    public final void deleteFromRealm() {
        Realm.remove(this);
    }
}
