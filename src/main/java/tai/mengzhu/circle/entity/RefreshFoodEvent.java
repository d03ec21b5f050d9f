/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package tai.mengzhu.circle.entity;

public final class RefreshFoodEvent {

}
