/*
 * Shows view counts per channel as a vertical bar chart, with counts on a left numeric axis and
 * channel names along the bottom. The constructor wires the store, both axes and one series once.
 * After that, redrawChart swaps in a new data list and rescales the count axis to fit it.
 */
package ru.elrinex.middleware.adm.client.application.place.home;

import com.google.gwt.core.client.GWT;
import com.google.gwt.editor.client.Editor.Path;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewImpl;
import com.sencha.gxt.chart.client.chart.Chart;
import com.sencha.gxt.chart.client.chart.Chart.Position;
import com.sencha.gxt.chart.client.chart.axis.CategoryAxis;
import com.sencha.gxt.chart.client.chart.axis.NumericAxis;
import com.sencha.gxt.chart.client.chart.series.BarSeries;
import com.sencha.gxt.chart.client.draw.RGB;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.ListStore;
import com.sencha.gxt.data.shared.ModelKeyProvider;
import com.sencha.gxt.data.shared.PropertyAccess;

import java.util.List;

import ru.elrinex.middleware.api.admin.dto.ChannelsViewStat;

/**
 * A bar per channel: its view count.
 */
public class HomeView extends ViewImpl implements HomePresenter.MyView {

    /**
     * GWT.create generates these accessors; key() reads channelName, so the store identifies each
     * row by its channel name.
     */
    interface Properties extends PropertyAccess<ChannelsViewStat> {

        @Path("channelName")
        ModelKeyProvider<ChannelsViewStat> key();

        ValueProvider<ChannelsViewStat, String> channelName();

        ValueProvider<ChannelsViewStat, Long> viewCount();
    }

    private final Chart<ChannelsViewStat> chart = new Chart<>();
    /**
     * Kept as a field because redrawChart resets its maximum and step count for every data set;
     * its minimum stays fixed at 0.
     */
    private final NumericAxis<ChannelsViewStat> countAxis = new NumericAxis<>();

    @Inject
    HomeView() {
        Properties properties = GWT.create(Properties.class);
        chart.setStore(new ListStore<>(properties.key()));
        countAxis.setPosition(Position.LEFT);
        countAxis.addField(properties.viewCount());
        countAxis.setMinimum(0);
        countAxis.setDisplayGrid(true);
        chart.addAxis(countAxis);
        CategoryAxis<ChannelsViewStat, String> channelAxis = new CategoryAxis<>();
        channelAxis.setPosition(Position.BOTTOM);
        channelAxis.setField(properties.channelName());
        chart.addAxis(channelAxis);
        BarSeries<ChannelsViewStat> series = new BarSeries<>();
        // Draws vertical columns rather than horizontal bars, measured against the left count
        // axis.
        series.setColumn(true);
        series.setYAxisPosition(Position.LEFT);
        series.addYField(properties.viewCount());
        series.addColor(new RGB(94, 138, 196));
        chart.addSeries(series);
        initWidget(chart);
    }

    /**
     * The count axis runs in at most ten steps of a whole count from 0 to a multiple of the step.
     */
    void redrawChart(List<ChannelsViewStat> data) {
        // For empty data, orElse(0) is raised to 1, so the axis spans 0 to 1 in one step. Trace
        // for a top count of 37: step = 46/10 = 4, steps = 40/4 = 10, so the maximum is 40. For a
        // top count of 5: step = 1, steps = 5, so the maximum is 5.
        long max = Math.max(1, data.stream().mapToLong(ChannelsViewStat::getViewCount).max().orElse(0));
        long step = (max + 9) / 10;
        int steps = (int) ((max + step - 1) / step);
        // The axis is rescaled before the store contents are replaced and the chart redrawn, so
        // the redraw uses the new bounds.
        countAxis.setMaximum(steps * step);
        countAxis.setSteps(steps);
        chart.getStore().replaceAll(data);
        chart.redrawChart();
    }
}
