/*
 * Field-less marker type identified purely by class.
 */
package app.payload;

public class ResultEvent {
}
