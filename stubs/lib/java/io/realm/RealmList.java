// Stand-in for Realm Java (io.realm): a list held by a stored model; its models are stored with it.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
