/*
 * Plain holder describing a GATT service: a service UUID string plus a list of characteristics,
 * each with its own UUID string and a list of descriptor UUID strings. Constructors and setters
 * store the given list references themselves, so later changes to a caller's list show through the
 * getters.
 */
package cn.talrolor.blelibrary.bean;

import java.util.List;

public class ServiceUUID {

    //服务UUID
    private String service_uuid;
    //特征UUID列表
    private List<CharacteristicUUID> characteristic_uuid_list;

    public ServiceUUID() {
    }

    public ServiceUUID(String service_uuid, List<CharacteristicUUID> characteristic_uuid_list) {
        this.service_uuid = service_uuid;
        this.characteristic_uuid_list = characteristic_uuid_list;
    }

    public String getServiceUUID() {
        return service_uuid;
    }

    public void setServiceUUID(String service_uuid) {
        this.service_uuid = service_uuid;
    }

    public List<CharacteristicUUID> getCharacteristicUUIDList() {
        return characteristic_uuid_list;
    }

    public void setCharacteristicUUIDList(List<CharacteristicUUID> characteristic_uuid_list) {
        this.characteristic_uuid_list = characteristic_uuid_list;
    }

    /**
     * 特征UUID实体
     */
    public static class CharacteristicUUID {

        //特征UUID
        private String characteristic_uuid;
        //执行特征UUID操作的描述UUID列表
        private List<String> descriptor_uuid_list;

        public CharacteristicUUID() {
        }

        public CharacteristicUUID(String characteristic_uuid, List<String> descriptor_uuid_list) {
            this.characteristic_uuid = characteristic_uuid;
            this.descriptor_uuid_list = descriptor_uuid_list;
        }

        public String getCharacteristicUUID() {
            return characteristic_uuid;
        }

        public void setCharacteristicUUID(String characteristic_uuid) {
            this.characteristic_uuid = characteristic_uuid;
        }

        public List<String> getDescriptorUUIDList() {
            return descriptor_uuid_list;
        }

        public void setDescriptorUUIDList(List<String> descriptor_uuid_list) {
            this.descriptor_uuid_list = descriptor_uuid_list;
        }

        /**
         * Fixed 128-bit form of the Bluetooth Client Characteristic Configuration Descriptor
         * (0x2902), the descriptor written to switch on notifications or indications; it does not
         * depend on descriptor_uuid_list.
         */
        public String getDefaultDescriptorUUID() {
            return "00002902-0000-1000-8000-00805f9b34fb";
        }
    }
}
