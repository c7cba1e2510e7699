/*
 * Kinds of group event that the listeners record in queued GroupOfflineEvent objects.
 */
package unnamed;

enum GroupEventType {

    Invitate,

    Apply,

    ApplicationAccept,

    ApplicationDeclind;
}
