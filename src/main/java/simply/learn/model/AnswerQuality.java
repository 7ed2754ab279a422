/*
 * Answer grades from worst to best; Scheduler uses their ordinals as grade numbers.
 */
package simply.learn.model;

public enum AnswerQuality
{
    BAD_QUALITY, HARD_QUALITY, GOOD_QUALITY, EASY_QUALITY
}
