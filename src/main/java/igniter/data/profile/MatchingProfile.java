package igniter.data.profile;

/**
 * One entry of PlanInfo's "matching_profile" list. Nothing reads its fields yet, so none are
 * declared.
 */
public class MatchingProfile {
}
