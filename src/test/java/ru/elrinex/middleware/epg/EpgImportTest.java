/*
 * Serves an XMLTV file from a stub HTTP server and stores an EPG source and one of its source
 * channels. It then saves a Channel whose source-channel reference carries only the stored id, as
 * the admin page sends it. Programmes are imported asynchronously after the save, so the test
 * polls until they appear, then checks their order, titles and a description. Next it checks that
 * a second import for the same channel adds no duplicates and that changing the channel's EPG
 * offset raises the stored EPG_VERSION. The class has no rolled-back transaction, so the test
 * deletes what it created at the end.
 */
package ru.elrinex.middleware.epg;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.domain.Sort;
import org.springframework.test.context.junit4.SpringRunner;

import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.ConfigItem;
import ru.elrinex.middleware.model.EpgEvent;
import ru.elrinex.middleware.model.EpgSource;
import ru.elrinex.middleware.model.EpgSourceChannel;
import ru.elrinex.middleware.repository.ChannelRepository;
import ru.elrinex.middleware.repository.ConfigItemRepository;
import ru.elrinex.middleware.repository.EpgEventRepository;
import ru.elrinex.middleware.repository.EpgSourceChannelRepository;
import ru.elrinex.middleware.repository.EpgSourceRepository;
import ru.elrinex.middleware.stub.StubServerRule;

@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class EpgImportTest {

    /**
     * Started once for the whole class; its port is published in the PORT_PROPERTY system
     * property, which the test reads to build the source URL.
     */
    @ClassRule
    public static final StubServerRule STUB = new StubServerRule();

    @Autowired
    private EpgManager epgManager;
    @Autowired
    private ChannelRepository channelRepository;
    @Autowired
    private EpgSourceRepository epgSourceRepository;
    @Autowired
    private EpgSourceChannelRepository epgSourceChannelRepository;
    @Autowired
    private EpgEventRepository epgEventRepository;
    @Autowired
    private ConfigItemRepository configItemRepository;

    /**
     * Uses a JPA Specification that matches on the channel's id and sorts by start time, so lists
     * come back in broadcast order and index 1 is the second programme.
     */
    private List<EpgEvent> events(Channel channel) {
        return epgEventRepository.findAll((root, query, builder) -> builder.equal(root.get("channel").get("id"), channel.getId()),
                Sort.by("start"));
    }

    /**
     * A missing row counts as version 0, so the comparison after the offset change works even
     * before any bump.
     */
    private int epgVersion() {
        ConfigItem item = configItemRepository.findByName("EPG_VERSION");
        return item == null ? 0 : Integer.parseInt(item.getValue());
    }

    /**
     * Polls up to 100 times at 100 ms intervals and asserts once more at the end, so a timeout
     * fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aChannelSavedWithItsEpgSourceChannelImportsItsProgrammesOnce() throws Exception {
        EpgSource source = new EpgSource();
        source.setUrl("http://127.0.0.1:" + System.getProperty(StubServerRule.PORT_PROPERTY) + "/xmltv/basic.xml");
        source = epgSourceRepository.save(source);
        EpgSourceChannel news = new EpgSourceChannel();
        news.setEpgSource(source);
        news.setExternalId("news.stub");
        news = epgSourceChannelRepository.save(news);
        // saved with its source channel named by id, as the channels page sends it: the stored one counts
        EpgSourceChannel named = new EpgSourceChannel();
        named.setId(news.getId());
        named.setExternalId("movies.stub");
        Channel channel = new Channel();
        channel.setEpgSourceChannel(named);
        Channel changed = channelRepository.save(channel);
        // The import runs off the test thread after the save, so the test waits for exactly three
        // events instead of reading them once.
        await(() -> events(changed).size() == 3);
        assertEquals(asList("Night News", "News Hour", "Evening News"),
                events(changed).stream().map(EpgEvent::getTitle).collect(Collectors.toList()));
        assertEquals("Reports from home and abroad.", events(changed).get(1).getDescription());

        // Importing the same channel again must leave the count at three, so programmes that are
        // already stored are not added a second time.
        epgManager.importEPGForChannel(changed);
        assertEquals(3, events(changed).size());
        // The version is captured before the offset change so the wait below proves that the
        // change itself caused a bump.
        int version = epgVersion();
        changed.setEpgOffset(60);
        channelRepository.save(changed);
        await(() -> epgVersion() > version);

        // Deletes children before the rows they reference: events, then the channel, then the
        // source channel, then the source. This runs only if all the assertions above pass.
        epgEventRepository.deleteAll(events(changed));
        channelRepository.delete(changed);
        epgSourceChannelRepository.delete(news);
        epgSourceRepository.delete(source);
    }
}
