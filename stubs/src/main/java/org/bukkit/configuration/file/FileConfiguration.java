// Part of the stand-in for the Bukkit API (stubs/): a configuration kept in a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {

    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public FileConfiguration(Map<String, Object> map) {
        super(map);
    }

    public FileConfigurationOptions options() {
        return options;
    }

    public void save(File file) throws IOException {
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // Parent folders aren't made here, unlike Bukkit's save, which creates them first.
        Files.writeString(file.toPath(), new Yaml(dumper).dump(YamlConfiguration.plain(values(options.copyDefaults))));
    }
}
