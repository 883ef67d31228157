/*
 * Declares the storage contract for calendar data. It covers per-day colours keyed by year, month
 * and day, and airports with a home and a default choice. It also covers discovery lists with
 * featured items and categories, yearly solar terms, and update timestamps. User settings such as
 * dark mode, language, token and the API header value belong to it as well. The contract fixes
 * names and types only; how and where each value persists is left to the implementation.
 */
package app.prefs2;

import com.velrobex.yunocalendar.revamp.data.model.SolarTerm;
import com.velrobex.yunocalendar.revamp.data.remote.model.Airport;
import com.velrobex.yunocalendar.revamp.data.remote.model.Category;
import com.velrobex.yunocalendar.revamp.data.remote.model.Discovery;
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified;
import com.velrobex.yunocalendar.revamp.data.remote.model.FeaturedDiscovery;

import java.util.List;

public interface CalendarDataSource {
    void setDate(int year, int month, int day, int dayColor);

    boolean isFirstLaunch();

    Airport getHomeAirport();

    void setDefaultAirport(Airport airport);

    void clearAirports();

    void saveAirport(Airport airport);

    List<Airport> getAirports(String airportId);

    /**
     * Takes the same year, month and day triple that setDate receives along with its colour.
     */
    int getDayColor(int year, int month, int day);

    void setFeaturedDiscoveries(List<FeaturedDiscovery> featuredDiscoveries);

    void setCategories(List<Category> categories);

    List<DiscoverySimplified> getDiscoveriesSimplified();

    void setDiscoveriesSimplified(List<DiscoverySimplified> discoveriesSimplified);

    List<SolarTerm> getSolarTerms(int year);

    long getLastUpdated();

    void setLastUpdated(long time);

    /**
     * Only the last-updated time can be read back through this interface; the last-checked time is
     * write-only here.
     */
    void setLastChecked(long time);

    void setSolarTerms(int year, List<SolarTerm> solarTerms);

    List<FeaturedDiscovery> getFeaturedDiscoveries();

    List<Category> getCategories();

    /**
     * The list is a raw type, so the compiler checks nothing about its elements; callers and
     * implementations must agree on what it holds.
     */
    void setDiscoveries(String language, List discoveries);

    Discovery getDiscovery(int id);

    void saveDiscovery(Discovery discovery);

    Airport getDefaultAirport();

    void clearCache();

    boolean isDarkMode();

    void setDarkMode(boolean colorMode);

    String getLanguage();

    void setLanguage(String language);

    String getApiHeaderValue();

    void setToken(String token);
}
