/*
 * Stand-in for Realm (the served library needs Android native code): the base class of stored models.
 */
package io.realm;

public abstract class RealmObject {
}
